package targeting;

import java.util.Arrays;

/**
 * A mutable set of small integers backed by dynamically-sized bit array.
 */
public final class BitVector extends AbstractIntSet implements MutableIntSet {
    /**
     * Fixed-size vectors keep the exact requested capacity, while growable ones round it up to a
     * whole number of 64-bit words.
     */
    private final boolean growable;
    long[] words;
    private int capacity;
    private int cardinality;

    private BitVector(int capacity, boolean growable) {
        this.growable = growable;
        if (capacity < 0) {
            throw new IllegalArgumentException("Illegal capacity = " + capacity);
        }
        allocate(capacity);
    }

    /**
     * The unused byte parameter only tells this constructor apart from the private (int, boolean)
     * one; the result is always fixed-size.
     */
    private BitVector(int size, boolean filled, byte dummy) {
        this(size, false);
        if (filled) {
            setPrefix(size);
        }
    }

    /**
     * Creates a growable {@code BitVector} with the given initial capacity.
     *
     * @param capacity the bit capacity
     */
    public BitVector(int capacity) {
        this(capacity, true);
    }

    /**
     * Creates a copy of the given vector.
     *
     * @param vec the vector
     */
    public BitVector(BitVector vec) {
        growable = vec.growable;
        copyFrom(vec);
    }

    /**
     * Creates a copy of the given collection.
     * <p>
     * If the operand is another {@code BitVector}, the result is growable only if
     * the operand is; otherwise the result is growable.
     *
     * @param col the collection
     */
    public BitVector(IntCollection col) {
        if (col instanceof BitVector) {
            BitVector vec = (BitVector) col;
            this.growable = vec.growable;
            copyFrom(vec);
        } else {
            this.growable = true;
            allocate(col.size());

            IntIterator it = col.iterator();
            while (it.hasNext()) {
                add(it.next());
            }
        }
    }

    /**
     * Creates an empty fixed-size {@code BitVector} with the specified capacity.
     *
     * @param capacity the bit capacity
     *
     * @return the vector
     */
    public static BitVector withCapacity(int capacity) {
        return create(capacity, false);
    }

    /**
     * Builds a fixed-size vector; when filled, values 0 to capacity-1 are all present from the
     * start.
     */
    public static BitVector create(int capacity, boolean filled) {
        return new BitVector(capacity, filled, (byte) 0);
    }

    private void allocate(int minCapacity) {
        // Words needed for minCapacity bits: 65 bits gives (64 >> 6) + 1 = 2 words, and 0 bits
        // gives (-1 >> 6) + 1 = 0 words, since the shift is arithmetic.
        int nWords = (minCapacity - 1 >> 6) + 1;
        if (growable) {
            capacity = nWords << 6;
        } else {
            capacity = minCapacity;
        }
        words = new long[nWords];
    }

    private void copyFrom(BitVector vec) {
        this.capacity = vec.capacity;
        this.words = Arrays.copyOf(vec.words, vec.words.length);
        this.cardinality = vec.cardinality;
    }

    /**
     * Sets exactly the bits 0 to len-1 and makes the cardinality len. A fixed-size vector throws
     * if len exceeds its capacity.
     */
    private void setPrefix(int len) {
        if (growable) {
            ensureCapacity(len);
        } else if (len > capacity) {
            throw new IllegalArgumentException(
                    "size (" + len + ") > capacity (" + capacity + ")");
        }
        if (words.length > 0) {
            int wIdx;
            // When len is a whole multiple of 64 that covers every word, all words are filled and
            // there is no partial word to mask.
            if ((wIdx = len >> 6) == words.length) {
                Arrays.fill(words, -1L);
            } else {
                if (wIdx == words.length - 1) {
                    // Only the last word is partial, so fill all words first and then overwrite
                    // that word with the low-bit mask.
                    Arrays.fill(words, -1L);
                } else {
                    for (int i = 0; i < wIdx; i++) {
                        words[i] = -1L;
                    }
                }
                // Keeps the low len mod 64 bits of the word: for len = 70 this is word 1 with mask
                // (1 << 6) - 1 = 0x3F.
                words[wIdx] = (1L << (len & 0x3F)) - 1L;
            }
            cardinality = len;
        }
    }

    @Override
    public final int size() {
        return cardinality;
    }

    @Override
    public final boolean contains(int value) {
        // Values outside the capacity are reported absent without touching the array.
        if (value < 0 || value >= capacity) {
            return false;
        }

        int bitPos = value;
        return (words[bitPos >> 6] & 1L << (bitPos & 0x3F)) != 0L;
    }

    @Override
    public final boolean add(int value) {
        // A growable vector expands to hold the value, and a fixed-size one rejects it. Negative
        // values on a growable vector still fail later on the array index.
        if (value < 0 || value >= capacity) {
            if (growable) {
                ensureCapacity(value + 1);
            } else {
                throw new IllegalArgumentException();
            }
        }

        // True when the value was newly added, which is what the add contract returns.
        boolean added;
        if (added = !testAndSet(value)) {
            cardinality++;
        }
        return added;
    }

    @Override
    public final boolean removeValue(int value) {
        if (value < 0 || value >= capacity) {
            return false;
        }

        int bitPos = value;
        int wordIdx = bitPos >> 6;
        long bitMask = 1L << (bitPos & 0x3F);
        boolean wasPresent = (words[wordIdx] & bitMask) != 0L;
        words[wordIdx] &= ~bitMask;

        if (wasPresent) {
            cardinality--;
        }
        return wasPresent;
    }

    @Override
    public final void clear() {
        cardinality = 0;
        Arrays.fill(words, 0L);
    }

    /**
     * Fills every bit up to the current capacity and sets the cardinality to that capacity.
     */
    public final void setAll() {
        setPrefix(capacity);
    }

    @Override
    public final boolean isSubsetOf(IntCollection col) {
        if (col instanceof BitVector) {
            BitVector vec = (BitVector) col;
            long[] w1 = words;
            long[] w2 = vec.words;

            int minLen;
            // Words of this vector beyond the other vector's length must be zero; extra words on
            // the other side are ignored.
            if (w2.length < w1.length) {
                for (int i = w2.length; i < w1.length; i++) {
                    if (w1[i] != 0L) {
                        return false;
                    }
                }
                minLen = w2.length;
            } else {
                minLen = w1.length;
            }
            for (int i = 0; i < minLen; i++) {
                // Any bit in this word that is missing from the other word makes the OR differ
                // from the other word.
                if ((w1[i] | w2[i]) != w2[i]) {
                    return false;
                }
            }
            return true;
        }
        return MutableIntSet.super.isSubsetOf(col);
    }

    private boolean testAndSet(int value) {
        int bitPos = value;
        int wordIdx = bitPos >> 6;
        long bitMask = 1L << (bitPos & 0x3F);
        boolean isSet = (words[wordIdx] & bitMask) != 0L;
        words[wordIdx] |= bitMask;
        return isSet;
    }

    /**
     * Doubles from the current capacity, starting from 1 when it is 0, until it reaches minCap,
     * then rounds up to whole words. For example, 64 grown to hold 100 becomes 128, which is 2
     * words.
     */
    private void ensureCapacity(int minCap) {
        int newCap;
        if ((newCap = capacity) == 0) {
            newCap = 1;
        }
        while (newCap < minCap) {
            newCap <<= 1;
        }

        int wordCount = (newCap - 1 >> 6) + 1;
        capacity = wordCount << 6;
        words = Arrays.copyOf(words, wordCount);
    }

    @Override
    public final MutableIntIterator mutableIterator() {
        return new BitVectorIterator(this);
    }

    @Override
    public final IntIterator iterator() {
        return mutableIterator();
    }
}
