/*
 * Array-backed binary min-heap of objects keyed by double priorities, kept in two parallel arrays
 * that swap always moves together. add sifts a new entry up and removeTop sifts the moved last
 * entry down, so slot 0 holds a lowest priority. Both arrays start at 16 slots and double when
 * full.
 */
package targeting;

import java.util.Arrays;

public final class BinaryMinHeap implements MinHeapApi {
    private Object[] values = new Object[16];
    private double[] priorities = new double[16];
    private int count = 0;

    public BinaryMinHeap() {
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void add(Object value, double priority) {
        if (count == values.length) {
            int newSize = values.length << 1;
            values = Arrays.copyOf(values, newSize);
            priorities = Arrays.copyOf(priorities, newSize);
        }

        // Add the new element at the end of the array
        values[count] = value;
        priorities[count] = priority;
        count++;

        // Bubble-up the last element until the heap property is satisfied
        int currIdx = count - 1;
        int parentIdx;

        // The parent of index i is (i - 1) >> 1, so 5 gives 2. At the root, (0 - 1) >> 1 is -1,
        // which ends the loop. Equal priorities never swap because the comparison is strict.
        while ((parentIdx = (currIdx - 1) >> 1) >= 0) {
            if (!hasLowerPriority(currIdx, parentIdx)) {
                break;
            }
            swap(currIdx, parentIdx);
            currIdx = parentIdx;
        }
    }

    @Override
    public final Object peekValue() {
        return values[0];
    }

    @Override
    public final double peekPriority() {
        return priorities[0];
    }

    @Override
    public final void removeTop() {
        // Swap the top element with the last one, and sift it down until the heap
        // property is satisfied
        count--;
        // The heap must not be empty here, since with count 0 the swap indexes -1. The removed
        // entry ends up at index count, outside the live range.
        swap(0, count);

        int currIdx = 0;
        int leftIdx;
        // The left child of i is 2i + 1, written as ((i + 1) << 1) - 1, so index 2 has children 5
        // and 6.
        while ((leftIdx = ((currIdx + 1) << 1) - 1) < count) {
            int targIdx = currIdx;
            if (hasLowerPriority(leftIdx, targIdx)) {
                targIdx = leftIdx;
            }
            int rightIdx = leftIdx + 1;
            if (rightIdx < count && hasLowerPriority(rightIdx, targIdx)) {
                targIdx = rightIdx;
            }
            if (targIdx == currIdx) {
                break;
            }
            swap(currIdx, targIdx);
            currIdx = targIdx;
        }
    }

    private boolean hasLowerPriority(int idx, int otherIdx) {
        return priorities[idx] < priorities[otherIdx];
    }

    private void swap(int idx1, int idx2) {
        Object tmpV = values[idx1];
        values[idx1] = values[idx2];
        values[idx2] = tmpV;
        double tmpP = priorities[idx1];
        priorities[idx1] = priorities[idx2];
        priorities[idx2] = tmpP;
    }

    @Override
    public final String toString() {
        return Lists.prefixView(values, count).toString();
    }
}
