/*
 * Collects points into separate x and y buffers; build wraps those same buffers in a PairedPoints,
 * so the built series shares them with the builder.
 */
package targeting;

public final class PointBuilder {
    private final Buffer xs;
    private final Buffer ys;

    public PointBuilder(int capacity) {
        xs = new Buffer(capacity);
        ys = new Buffer(capacity);
    }

    public final void add(double x, double y) {
        xs.add(x);
        ys.add(y);
    }

    public final Builder ys() {
        return ys;
    }

    public final LinearSeries build() {
        return new PairedPoints(xs, ys);
    }
}
