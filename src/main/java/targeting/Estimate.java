/*
 * Point-series estimate with a count; update returns whether it changed.
 */
package targeting;

public interface Estimate {
    Estimate EMPTY = new EmptyEstimate();

    int count();

    PointSeries getEstimate();

    boolean update();
}
