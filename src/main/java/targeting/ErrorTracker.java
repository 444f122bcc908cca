/*
 * Keeps a running sum over one aimer's last 10 recorded errors, a count of every error ever
 * recorded, and a flag for whether the average is used as an offset.
 */
package targeting;

final class ErrorTracker
{
    private BoundedSampleQueue window;
    private double sum;
    boolean offsetApplied;
    long count;

    ErrorTracker(final Feature f)
    {
        this.window = new BoundedSampleQueue(10, true);
        this.sum = 0.0;
        this.offsetApplied = false;
        this.count = 0L;
    }

    final void record(final double error)
    {
        ++this.count;
        if (this.window.isFull())
        {
            // Subtracting the evicted value before adding the new one keeps sum equal to the
            // window's total, so average stays correct; it returns 0 while empty.
            this.sum -= this.window.evict();
        }
        this.sum += error;
        this.window.add(error);
    }

    final double average()
    {
        final int n;
        return (n = this.window.size()) > 0 ? this.sum / n : 0.0;
    }
}
