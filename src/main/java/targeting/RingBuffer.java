package targeting;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/**
 * Fixed-capacity ring buffer; adding to a full buffer drops the oldest element.
 * 固定容量的环形缓冲区；缓冲区满时添加会丢弃最旧的元素。
 */
public final class RingBuffer extends AbstractList implements RingQueue, RandomAccess {
    /**
     * Capacity of the buffer. Buffer用完，只能抛弃旧的。
     */
    private final int capacity;
    /**
     * A capacity-sized buffer.
     * 一个大小为容量的缓冲区。
     * Null means element do not exist.
     * Null 意味着该元素不存在。
     */
    private final Object[] elements;
    /**
     * Index of the oldest element.
     * 最旧元素的索引。
     */
    private int head;
    /**
     * Number of elements.
     * 元素数量
     */
    private int count;

    /**
     * Capacity 0 fails on the first offer, since count equals capacity and the write hits an empty
     * array.
     */
    public RingBuffer(int capacity) {
        this.capacity = capacity;
        elements = new Object[capacity];
        head = count = 0;
    }

    @Override public final int size() { return count; }

    @Override public final Object get(int index) {
        // No bounds check against count; indexes beyond the size return null or stale slots
        // instead of throwing.
        return elements[physicalIndex(index)];
    }

    /**
     * Adds to the end of the buffer.
     * 添加到缓冲区的末端。
     */
    @Override public final boolean add(Object e) { if (!offer(e)) { throw new FullQueueException(); } return true; }

    /**
     * Adds to the end of the buffer.
     * 添加到缓冲区的末端。
     */
    @Override public final boolean offer(Object e) {
        /* If the queue is full, then remove the oldest element */
        if (count == capacity) { poll(); }
        elements[physicalIndex(count)] = e;
        ++count;
        return true;
    }

    /**
     * A single subtraction is enough because head and the offset are each below capacity.
     */
    private int physicalIndex(int offset) { int h; return (h = this.head + offset) >= capacity ? h - capacity : h; }

    @Override public final Object remove()  { return checkElement(poll()); }

    @Override public final Object poll() {
        if (count == 0) { return null; }
        --count;
        int h = this.head++;
        // Wraps head to 0 after the last slot; the slot is nulled so the buffer drops its
        // reference.
        if (this.head == capacity) { this.head = 0; }
        Object e = elements[h];
        elements[h] = null;
        return e;
    }

    @Override public final Object element() { return checkElement(peek()); }

    /**
     * An empty buffer gives null because every slot outside the live range is kept null.
     */
    @Override public final Object peek() { return elements[head]; }
    private static Object checkElement(Object element) { if (element == null) { throw new NoSuchElementException(); } return element; }

    /**
     * Nulls every slot so peek returns null on an empty buffer.
     */
    @Override public final void clear() { head = count = 0; Arrays.fill(elements, null); }
}
