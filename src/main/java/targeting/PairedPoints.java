/*
 * Point series over separate x and y lists; it overrides the LinearSeries default cursor with an
 * index-based PairedCursor and takes its size from the x list.
 */
package targeting;

public final class PairedPoints extends AbstractPointSeries implements LinearSeries {
    final DoubleList xs;
    final DoubleList ys;

    public PairedPoints(DoubleList xs, DoubleList ys) {
        this.xs = xs;
        this.ys = ys;
    }

    public final int size() {
        return xs.size();
    }

    public final DoubleList xs() {
        return xs;
    }

    public final PointCursor cursor() {
        return new PairedCursor(this);
    }
}
