/*
 * Point series over two double arrays kept as given; size is the length of the x array, so the y
 * array must be at least as long.
 */
package targeting;

public final class ParallelPoints extends AbstractPointSeries {
    private static final double[] EMPTY_ARRAY = new double[0];

    final double[] xs;
    final double[] ys;

    static {
        new ParallelPoints(EMPTY_ARRAY, EMPTY_ARRAY);
    }

    public ParallelPoints(double[] xs, double[] ys) {
        this.xs = xs;
        this.ys = ys;
    }

    public final int size() {
        return xs.length;
    }

    public final PointCursor cursor() {
        return new ParallelCursor(this);
    }
}
