/*
 * Caches an estimate and the store size, and recomputes both through computeEstimate only when the
 * store's count has grown past the last count seen; update reports whether that happened.
 */
package targeting;

public abstract class CachingEstimator implements Estimate {
    protected final NearestStore source;
    private PointSeries cachedEstimate = InterleavedPoints.EMPTY;
    private long lastUpdate;
    private int cachedCount = 0;

    public CachingEstimator(NearestStore source) {
        this.source = source;
    }

    @Override
    public final int count() {
        return this.cachedCount;
    }

    protected abstract PointSeries computeEstimate();

    @Override
    public final boolean update() {
        long latest;
        // lastUpdate starts at 0, so nothing is computed until the store's count is positive.
        if ((latest = this.source.count) > this.lastUpdate) {
            this.cachedCount = this.source.size();
            this.cachedEstimate = this.computeEstimate();
            this.lastUpdate = latest;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final PointSeries getEstimate() {
        return this.cachedEstimate;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.cachedEstimate + "}";
    }
}
