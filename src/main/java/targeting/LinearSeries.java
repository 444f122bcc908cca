/*
 * Series defined by its x values; its default cursor walks them through LinearCursor.
 */
package targeting;

public interface LinearSeries extends PointSeries {
    DoubleList xs();

    default PointCursor cursor() {
        return new LinearCursor(this);
    }
}
