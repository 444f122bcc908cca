/*
 * Range stored with low never above high.
 */
package targeting;

public final class Interval {
    public final double low;
    public final double high;

    private Interval(double low, double high) {
        this.low = low;
        this.high = high;
    }

    public static Interval of(double first, double second) {
        // Ends are swapped when needed; equal ends give a zero-width interval.
        return first < second ? new Interval(first, second) : new Interval(second, first);
    }
}
