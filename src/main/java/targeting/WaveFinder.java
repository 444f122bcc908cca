package targeting;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

public final class WaveFinder {
    /**
     * Returns the bullet nearest to the origin.
     * 返回最接近原点的子弹。
     */
    public static ValueSnapshot nearestBullet(Vec2 origin, Iterable waveTargets) {
        double minDistance = java.lang.Double.POSITIVE_INFINITY;
        ValueSnapshot nearest = null;
        for (ValueSnapshot bullet : (Iterable<ValueSnapshot>) waveTargets) {
            double d;
            if ((d = MathUtil.distanceSquared(origin, bullet.getPosition())) < minDistance) {
                nearest = bullet;
                minDistance = d;
            }
        }
        return nearest;
    }

    /**
     * Returns the squared distance to the waveTargets entry nearest to the origin.
     * 返回到原点最近的waveTargets的距离平方。
     */
    public static double nearestDistance(Vec2 origin, Iterable waveTargets) {
        double minDistance = java.lang.Double.POSITIVE_INFINITY;
        for (ValueSnapshot bullet : (Iterable<ValueSnapshot>) waveTargets) {
            double d;
            if ((d = MathUtil.distanceSquared(origin, bullet.getPosition())) < minDistance) {
                minDistance = d;
            }
        }
        return minDistance;
    }

    /**
     * Returns, for each entry, the squared distance to the nearest other entry.
     * 返回每个条目到最近的其他条目的距离平方。
     */
    public static double[] minDistances(List waveTargets) {
        // Entries are excluded by identity, so an equal but distinct entry still counts; a single
        // entry gives infinity. Quadratic in the list size.
        return MathUtil.mapToDoubles(waveTargets, (ToDoubleFunction<ValueSnapshot>) bullet -> nearestDistance(
                        bullet.getPosition(),
                        Iterators.filter(waveTargets, (Predicate<ValueSnapshot>) other -> other != bullet)));
    }
}
