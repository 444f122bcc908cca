package targeting;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

public final class WaveFinder {
    /**
     * Returns the robot nearest to the origin.
     * 返回最接近原点的机器人。
     */
    public static ValueSnapshot nearestRobot(Vec2 origin, Iterable robots) {
        double minDistance = java.lang.Double.POSITIVE_INFINITY;
        ValueSnapshot nearest = null;
        for (ValueSnapshot robot : (Iterable<ValueSnapshot>) robots) {
            double d;
            if ((d = MathUtil.distanceSquared(origin, robot.getPosition())) < minDistance) {
                nearest = robot;
                minDistance = d;
            }
        }
        return nearest;
    }

    /**
     * Returns the squared distance to the robot nearest to the origin.
     * 返回到原点最近的机器人的距离平方。
     */
    public static double nearestDistance(Vec2 origin, Iterable robots) {
        double minDistance = java.lang.Double.POSITIVE_INFINITY;
        for (ValueSnapshot robot : (Iterable<ValueSnapshot>) robots) {
            double d;
            if ((d = MathUtil.distanceSquared(origin, robot.getPosition())) < minDistance) {
                minDistance = d;
            }
        }
        return minDistance;
    }

    /**
     * Returns, for each entry, the squared distance to the nearest other entry.
     * 返回每个条目到最近的其他条目的距离平方。
     */
    public static double[] minDistances(List robots) {
        // Entries are excluded by identity, so an equal but distinct entry still counts; a single
        // entry gives infinity. Quadratic in the list size.
        return MathUtil.mapToDoubles(robots, (ToDoubleFunction<ValueSnapshot>) robot -> nearestDistance(
                        robot.getPosition(),
                        Iterators.filter(robots, (Predicate<ValueSnapshot>) other -> other != robot)));
    }
}
