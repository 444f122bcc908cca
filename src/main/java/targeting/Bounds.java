/*
 * Immutable pair of doubles, low and high, that both bounds caches return.
 */
package targeting;

public final class Bounds {
    /**
     * Lower bound.
     */
    public final double low;
    /**
     * High bound.
     */
    public final double high;

    public Bounds(double low, double high) {
        this.low = low;
        this.high = high;
    }
}
