/*
 * Same index walk as PairedCursor but over two double arrays; the count comes from the x array at
 * creation.
 */
package targeting;

final class ParallelCursor implements PointCursor {
    private final int size;
    private int index;
    private ParallelPoints points;


    ParallelCursor(ParallelPoints parallel) {
        points = parallel;
        index = 0;
        size = points.size();
    }

    public final boolean hasNext() {
        return index < size;
    }

    public final double x() {
        return points.xs[index];
    }

    public final double y() {
        return points.ys[index];
    }

    public final void advance() {
        index += 1;
    }
}
