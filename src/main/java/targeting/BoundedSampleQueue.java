package targeting;

import java.util.NoSuchElementException;

/**
 * Fixed-capacity sample queue in a ring array. A strict queue never drops a sample on its own;
 * otherwise accept and add drop the oldest sample to make room.
 */
public final class BoundedSampleQueue implements SampleQueue {
    /**
     * Live samples run from head for count slots and wrap around; with capacity 4, head 3 and
     * count 2 they sit in slots 3 and 0.
     */
    private final double[] items;
    private final boolean strict;
    private int head;
    private int count;

    public BoundedSampleQueue(int capacity, boolean strict) {
        this.items = new double[capacity];
        this.strict = strict;
    }

    @Override
    public final int size() {
        return count;
    }

    public final boolean isFull() {
        return count == items.length;
    }

    @Override
    public final void clear() {
        // Old values stay in the array but are no longer read.
        head = 0;
        count = 0;
    }

    @Override
    public final double oldest() {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        return items[head];
    }

    @Override
    public final double take() {
        double value = oldest();
        head = (head + 1) % items.length;
        count--;
        return value;
    }

    /** Removes and returns the oldest sample. */
    public final double evict() {
        return take();
    }

    @Override
    public final boolean offer(double value) {
        if (isFull()) {
            return false;
        }
        // This is the next free slot; with capacity 4, head 3 and count 1 that is slot 0.
        items[(head + count) % items.length] = value;
        count++;
        return true;
    }

    @Override
    public final boolean accept(double value) {
        // A strict full queue keeps its samples, and offer refuses the new one.
        if (isFull() && !strict) {
            take();
        }
        return offer(value);
    }

    /** Like accept, but a refused sample throws IllegalStateException. */
    public final void add(double value) {
        if (!accept(value)) {
            throw new IllegalStateException("queue full");
        }
    }
}
