/*
 * Builds interleaved point series from arrays or from other series.
 */
package targeting;

public final class Points {
    /**
     * Reads the first count entries of both arrays, so count must not exceed either length; each
     * point is appended as x then y.
     */
    public static InterleavedPoints of(double[] xs, double[] ys, int count) {
        Buffer buffer = new Buffer(count);
        for (int i = 0; i < count; ++i) {
            buffer.reserve();
            buffer.append(xs[i]);
            buffer.append(ys[i]);
        }
        return new InterleavedPoints(buffer);
    }

    public static PointSeries copyOf(PointSeries series) {
        // An InterleavedPoints is returned itself, not copied; parallel arrays go through of, and
        // any other series is walked by its cursor.
        if (series instanceof InterleavedPoints) {
            return series;
        }
        if (series instanceof ParallelPoints) {
            ParallelPoints pts = (ParallelPoints) series;
            return of(pts.xs, pts.ys, pts.size());
        }

        Buffer buffer = new Buffer(series.size());
        PointCursor cursor = series.cursor();
        while (cursor.hasNext()) {
            buffer.reserve();
            buffer.append(cursor.x());
            buffer.append(cursor.y());
            cursor.advance();
        }

        return new InterleavedPoints(buffer);
    }
}
