/*
 * Walks a flat list laid out as x0, y0, x1, y1, moving two values per point; the size is read
 * once, so values appended later are not visited.
 */
package targeting;

final class InterleavedCursor implements PointCursor {
    private final int size;
    private int index;
    private InterleavedPoints points;

    InterleavedCursor(InterleavedPoints interleaved) {
        points = interleaved;
        index = 0;
        size = points.data.size();
    }

    public final boolean hasNext() {
        boolean result;
        // As in InterleavedPoints.size(), an odd trailing value is never read.
        if (index + 1 < size) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public final double x() {
        return points.data.get(index);
    }

    public final double y() {
        return points.data.get(index + 1);
    }

    public final void advance() {
        index += 2;
    }
}
