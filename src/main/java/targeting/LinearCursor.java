/*
 * Look-ahead cursor: load reads the next pair into fields, so x and y return cached values and
 * hasNext reports whether the last load found one.
 */
package targeting;

final class LinearCursor implements PointCursor {
    private DoubleIterator xCursor;
    private DoubleIterator yCursor;
    private double x;
    private double y;
    private boolean hasCurrent;


    private LinearSeries source;

    LinearCursor(LinearSeries series) {
        source = series;
        xCursor = source.xs().doubleIterator();
        yCursor = source.xs().doubleIterator();
        load();
    }

    private void load() {
        // Only the x iterator decides whether a point exists, so the y iterator must hold at least
        // as many values.
        if ((hasCurrent = xCursor.hasNext())) {
            x = xCursor.nextDouble();
            y = yCursor.nextDouble();
        }
    }

    public final boolean hasNext() {
        return hasCurrent;
    }

    public final double x() {
        return x;
    }

    public final double y() {
        return y;
    }

    public final void advance() {
        load();
    }
}
