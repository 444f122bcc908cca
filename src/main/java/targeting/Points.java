package targeting;

/**
 * Builders that copy points into interleaved x,y storage.
 */
public final class Points {
    public static InterleavedPoints of(double[] xs, double[] ys, int count) {
        Buffer buffer = new Buffer(count);
        for (int i = 0; i < count; ++i) {
            // Reserves room for one pair before appending x then y, keeping the order interleaved.
            buffer.reserve();
            buffer.append(xs[i]);
            buffer.append(ys[i]);
        }
        return new InterleavedPoints(buffer);
    }

    public static PointSeries copyOf(PointSeries snapshot) {
        if (snapshot instanceof InterleavedPoints) {
            // Returned as is, not copied; the result shares data with the input.
            return snapshot;
        }
        if (snapshot instanceof ParallelPoints) {
            ParallelPoints pts = (ParallelPoints) snapshot;
            return of(pts.xs, pts.ys, pts.size());
        }

        Buffer buffer = new Buffer(snapshot.size());
        PointCursor cursor = snapshot.cursor();
        while (cursor.hasNext()) {
            buffer.reserve();
            buffer.append(cursor.x());
            buffer.append(cursor.y());
            cursor.advance();
        }

        return new InterleavedPoints(buffer);
    }
}
