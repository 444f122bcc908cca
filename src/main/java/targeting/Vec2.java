/*
 * Read-only 2D coordinate. Its static helpers give implementations a shared exact equality and a
 * hash that treats -0.0 and 0.0 alike.
 */
package targeting;

public interface Vec2 {

    double x();

    double y();

    static boolean coordinatesEqual(Vec2 p1, Vec2 p2) {
        return p1.x() == p2.x() & p1.y() == p2.y();
    }

    static int coordinateHash(Vec2 v) {
        long x = MathUtil.doubleBitsNormalized(v.x());
        long y = MathUtil.doubleBitsNormalized(v.y());
        long accumulator = x ^ 31 * y;

        return (int) accumulator ^ (int) (accumulator >> 32);
    }
}
