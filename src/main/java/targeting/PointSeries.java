/*
 * Point source that also reports how many points it holds.
 */
package targeting;

public interface PointSeries extends SizedCollection, PointSource {
    @Override
    int size();

    @Override
    PointCursor cursor();
}
