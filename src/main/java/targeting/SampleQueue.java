package targeting;

/**
 * First-in first-out queue of double samples; take and oldest expect a non-empty queue.
 */
public interface SampleQueue extends SizedCollection {
    /**
     * After clear, take and oldest must wait until a new sample is added.
     */
    void clear();
    /** Removes and returns the oldest sample. */
    double take();
    /** The oldest sample, left in place. */
    double oldest();
    /** Appends the sample if there is room; false when the queue is full. */
    boolean offer(double value);
    /** Appends the sample, making room if the queue allows it; false when it was refused. */
    boolean accept(double value);
}
