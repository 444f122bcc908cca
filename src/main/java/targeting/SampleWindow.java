/*
 * Pairs a bounded sample queue, sized 10 + 1, with a running total, and reset empties both
 * together.
 */
package targeting;

/**
 * Bounded sample queue with a running total.
 */
public final class SampleWindow {

    final SampleQueue window;
    double total;

    public SampleWindow() {
        window = new BoundedSampleQueue(10 + 1, false);
    }

    public final int size() {
        return window.size();
    }

    public final void reset() {
        window.clear();
        total = 0d;
    }

}
