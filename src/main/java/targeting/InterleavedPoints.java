/*
 * Point series backed by one list of alternating x and y values; size halves the value count, so 5
 * values give 2 points.
 */
package targeting;

public final class InterleavedPoints extends AbstractPointSeries {
    public static final InterleavedPoints EMPTY = new InterleavedPoints(Lists.EMPTY);

    final DoubleList data;

    public InterleavedPoints(DoubleList series) {
        data = series;
    }

    public final int size() {
        return data.size() >> 1;
    }

    public final PointCursor cursor() {
        return new InterleavedCursor(this);
    }
}
