/*
 * Iterates the indexes of non-null slots by always finding the next one ahead of time; reaching
 * slots.length means done, and lastIndex keeps the index just returned for remove.
 */
package targeting;

final class NonNullIterator implements MutableIntIterator {
    private ArrayIntObjectMap objectMap;
    private int nextIndex;
    private int lastIndex;

    NonNullIterator(ArrayIntObjectMap map) {
        objectMap = map;
        nextIndex = -1;
        advance();
    }

    private void advance() {
        lastIndex = nextIndex;
        // With slots [null, a, null, b], the constructor stops at 1, next returns 1 then 3, and
        // nextIndex ends at 4.
        while (true) {
            nextIndex += 1;
            if ((nextIndex >= objectMap.slots.length) || (objectMap.slots[nextIndex] != null)) {
                break;
            }
        }
    }

    public final int next() {
        int index = nextIndex;
        advance();
        return index;
    }

    public final boolean hasNext() {
        return nextIndex < objectMap.slots.length;
    }

    /**
     * Valid only after next; before that lastIndex is -1.
     */
    public final void remove() {
        objectMap.removeAt(lastIndex);
    }
}
