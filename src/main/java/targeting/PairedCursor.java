/*
 * Indexes two parallel lists at the same position; the point count is taken from the x list when
 * the cursor is made, so the y list must be at least that long.
 */
package targeting;

final class PairedCursor implements PointCursor {
    private final int size;
    private int index;

    private PairedPoints points;

    PairedCursor(PairedPoints paired) {
        points = paired;
        index = 0;
        size = points.size();
    }


    public final boolean hasNext() {
        return index < size;
    }

    public final double x() {
        return points.xs.get(index);
    }

    public final double y() {
        return points.ys.get(index);
    }

    public final void advance() {
        index += 1;
    }
}
