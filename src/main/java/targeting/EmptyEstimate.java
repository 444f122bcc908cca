/*
 * Estimate with nothing in it: count 0, the shared empty series, and update never reporting a
 * change.
 */
package targeting;

final class EmptyEstimate implements Estimate {
    @Override
    public final int count() {
        return 0;
    }

    @Override
    public final PointSeries getEstimate() {
        return InterleavedPoints.EMPTY;
    }

    @Override
    public final boolean update() {
        return false;
    }
}
