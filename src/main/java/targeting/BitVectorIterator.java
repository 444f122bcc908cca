/*
 * Walks the vector's words in order, copying each non-zero word into remainingWord and clearing
 * its lowest set bit per step, so values come out ascending. nextBit holds the value next() will
 * return, or -1 when none remain.
 */
package targeting;

/**
 * Iterates a BitVector, i.e. a collection of bits.
 */
final class BitVectorIterator implements MutableIntIterator {
    private BitVector bits;
    private int wordIndex;
    private long remainingWord;
    private int nextBit;
    private int lastReturned;

    BitVectorIterator(BitVector bv) {
        this.bits = bv;
        this.wordIndex = 0;
        this.remainingWord = 0;
        advance();
    }

    private void advance() {
        while (remainingWord == 0 && wordIndex < bits.words.length) {
            remainingWord = bits.words[wordIndex++];
        }
        if (remainingWord != 0) {
            int bit = Long.numberOfTrailingZeros(remainingWord);
            if (bit == 64) {
                bit = -1;
            }
            // wordIndex was already incremented past the loaded word, hence the minus one: bit 3
            // of word 1 gives (2 - 1) * 64 + 3 = 67.
            nextBit = (wordIndex - 1 << 6) + bit;
            remainingWord &= ~(1L << bit);
        } else {
            nextBit = -1;
        }
    }

    @Override
    public final int next() {
        int bit = nextBit;
        this.lastReturned = bit;
        advance();
        return bit;
    }

    @Override
    public final boolean hasNext() {
        return nextBit != -1;
    }

    @Override
    public final void remove() {
        bits.removeValue(lastReturned);
    }
}
