/*
 * Holds two fixed bounds, with no order check, and prints them as [lower, upper] through
 * TextFormat.
 */
package targeting;

public class Range {
    public final double lower;
    public final double upper;

    public Range(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override public String toString() {
        return "[" + TextFormat.formatNumber(lower) + ", " + TextFormat.formatNumber(upper) + "]";
    }
}
