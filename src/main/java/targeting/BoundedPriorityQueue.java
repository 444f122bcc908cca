package targeting;

import java.util.Arrays;
import java.util.List;

/**A binary heap of items by priority, the greatest priority on top, with an optional capacity limit.
 *按优先级排列的二叉堆，最大优先级在顶部，可选容量限制。
 */
public final class BoundedPriorityQueue implements BoundedQueue {

    /**
     * Capacity limit; 0 means unbounded.
     * 容量上限；0表示无上限。
     */
    private final int capacity;
    /**
     * Heap array of items.
     * 项目的堆数组。
     */
    private Object[] items;
    /**
     * Priority of each item, at the same index.
     * 每个项目的优先级，索引相同。
     */
    private double[] priorities;
    /**
     * Number of items currently in the heap。
     * 当前堆中的项数。
     */
    private int count;

    /**
     * Builds the heap from the given items and priorities, with arrays sized maxSize, or to the
     * items when maxSize is 0.
     * 用给定项目和优先级构建堆，数组大小为maxSize，maxSize为0时为项目数。
     * @param maxSize capacity limit, 0 for none
     */
    public BoundedPriorityQueue(List items, double[] priorities, int maxSize) {
        // Ensure count <= items.size()
        int count = maxSize == 0 ? items.size() : Math.min(items.size(),maxSize);
        int capacity;

        // Arrays are sized to the limit, and items beyond it are cut; unbounded, to the items.
        this.items = Arrays.copyOf(items.toArray(),capacity = maxSize == 0 ? count : maxSize);
        this.priorities = Arrays.copyOf(priorities,capacity);
        this.count = count;
        this.capacity = maxSize;
        // Ensure a heap order before any operation is done
        heapify();
    }

    @Override public final int size() { return count; }

    @Override public final void add(Object item, double priority) {
        int parent,i;
        // An empty array grows to length 1, then doubles.
        if (count == items.length) {
            // Grows by doubling while unbounded or still below the limit.
            if (capacity == 0 || count < capacity) {
                int expanded;
                items = Arrays.copyOf(items, expanded = Math.max(1, items.length << 1));
                priorities = Arrays.copyOf(priorities, expanded);
            }
            // Full: replace the top only if the new priority is lower
            else if (greater(priorities[0], priority)) {
                items[0] = item; priorities[0] = priority;
                siftDown(0);
                return;
            } else {
                return;
            }
        }
        items[count] = item;
        priorities[count] = priority;
        ++this.count;
        // Sift up
        for (i = count - 1; (parent = (i - 1) >> 1) >= 0; i = parent) {
            if (hasHigherPriority(i, parent)) {
                swap(i, parent);
            } else {
                break;
            }
        }
    }

    @Override public final Object peekValue() { return items[0]; }

    @Override public final double peekPriority() { return priorities[0]; }
    /**
     * Moves the top out past count; calling it on an empty queue drives count negative.
     */
    @Override public final void removeTop() { swap(0, --count); siftDown(0); }

    private void heapify() {
        // From the last non-leaf node up to the root
        for (int node = ((count - 1) - 1) >> 1; node >= 0; node--) {
            siftDown(node);
        }
    }

    /** Moves the entry at startIdx down until heap order holds. */
    private void siftDown(int startIdx) {
        int node = startIdx;
        while (true) {
            // Left child of node n is 2n+1.
            int leftIdx = 2 * (node + 1) - 1;
            if (leftIdx >= count) {
                return;
            }
            int largest = node;
            if (hasHigherPriority(leftIdx, largest)) {
                largest = leftIdx;
            }
            int rightIdx = leftIdx + 1;
            if (rightIdx < count && hasHigherPriority(rightIdx, largest)) {
                largest = rightIdx;
            }
            if (largest == node) {
                return;
            }
            swap(node, largest);
            node = largest;
        }
    }

    /** True if entry i has a greater priority than entry j. */
    private boolean hasHigherPriority(int i, int j) { return greater(priorities[i], priorities[j]); }

    private static boolean greater(double left, double right) { return left > right; }

    private void swap(int i, int j) {
        Object tmpItem = items[i]; items[i] = items[j]; items[j] = tmpItem;
        double tmp = priorities[i]; priorities[i] = priorities[j];
        priorities[j] = tmp;
    }

    @Override public final String toString() { return Lists.prefixView(items, count).toString(); }
}
