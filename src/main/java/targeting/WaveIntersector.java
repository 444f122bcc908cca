package targeting;

public final class WaveIntersector {
    /**
     * Returns the angular interval, seen from the enemy, covered by the part of the bullet's path
     * between the given time and one step later that comes within the given radii.
     * 返回从敌人看，子弹在给定时间到下一步之间、进入给定半径范围内的路径所覆盖的角度区间。
     *
     * @return the interval, or null if the path does not come close enough
     * 返回区间；若路径不够接近则返回null
     */
    public static DangerSegment dangerInterval(BulletWaveView wave,
                                               long time,
                                               Vec2 enemy,
                                               double enemyRadius,
                                               double bulletRadius) {
        // One step of travel; the segment length is taken to equal the speed.
        double radius = wave.getBulletSpeed();
        double heading = wave.getHeading();
        SinCosRotation rotation = new SinCosRotation(heading);
        // Bullet position at the given time and one step further
        Point dangerZoneEdgeA, dangerZoneEdgeB;
        Vec2 waveOrigin = wave.getCenter();
        // Edge B is the position at time; edge A lies one step farther along the heading.
        dangerZoneEdgeB = MathUtil.rotatedScaledPoint(waveOrigin, rotation, radius * (time - wave.getTime()));
        dangerZoneEdgeA = MathUtil.rotatedScaledPoint(dangerZoneEdgeB, rotation, radius);
        return orderedInterval(dangerZoneEdgeA, dangerZoneEdgeB, radius, enemy, enemyRadius, bulletRadius);

    }

    /**
     * Calls {@link #segmentInterval} with the end nearer to the enemy first.
     * 以更靠近敌人的端点在前调用 segmentInterval。
     */
    private static DangerSegment orderedInterval(Vec2 endA,
                                                 Vec2 endB,
                                                 double segmentLength,
                                                 Vec2 enemy,
                                                 double enemyRadius,
                                                 double bulletRadius) {
        // On equal distances the second argument is treated as the near end.
        if (MathUtil.distanceSquared(endA, enemy)
        < MathUtil.distanceSquared(endB, enemy)) {
            return segmentInterval(
                    endA, endB, segmentLength, enemy, enemyRadius, bulletRadius);
        } else {
            return segmentInterval(
                    endB, endA, segmentLength, enemy, enemyRadius, bulletRadius);
        }
    }

    /**
     * Clips the segment from the near end to the far end against the two radii around the enemy.
     * 用敌人周围的两个半径裁剪从近端到远端的线段。
     */
    private static DangerSegment segmentInterval(Vec2 nearEnd,
                                                 Vec2 farEnd,
                                                 double segmentLength,
                                                 Vec2 enemy,
                                                 double enemyRadius,
                                                 double bulletRadius) {
        double enemyRadiusSquared = MathUtil.square(enemyRadius),
                bulletRadiusSquared = MathUtil.square(bulletRadius);
        double farEndDistSquared = MathUtil.distanceSquared(farEnd, enemy);
        // The far end lies within bulletRadius: no interval
        if (farEndDistSquared <= bulletRadiusSquared) { return null; }
        double nearEndDistSquared = MathUtil.distanceSquared(nearEnd, enemy);
        // The near end lies within enemyRadius
        if (nearEndDistSquared < enemyRadiusSquared) {
            Point dangerZoneEdgeA, dangerZoneEdgeB;
            // Near end between the two radii: the segment starts at the end itself.
            if (nearEndDistSquared > bulletRadiusSquared) {
                dangerZoneEdgeA = new Point();
                dangerZoneEdgeA.set(nearEnd);
            } else {
                // the near end is inside bulletRadius: start where the segment leaves that circle
                // 近端在bulletRadius内：从线段离开该圆处开始
                dangerZoneEdgeA = new Point();
                dangerZoneEdgeA.set(intersectionPoint(
                        nearEnd, farEnd, segmentLength,
                        enemy, bulletRadius, nearEndDistSquared));
            }
            // The far end inside enemyRadius is used as is; otherwise the exit point on that
            // circle is taken.
            if (farEndDistSquared < enemyRadiusSquared) {
                dangerZoneEdgeB = new Point();
                dangerZoneEdgeB.set(farEnd);
            } else {
                // the far end is outside enemyRadius: end where the segment leaves that circle
                // 远端在enemyRadius外：在线段离开该圆处结束
                dangerZoneEdgeB = new Point();
                dangerZoneEdgeB.set(intersectionPoint(
                        nearEnd, farEnd, segmentLength,
                        enemy, enemyRadius, nearEndDistSquared));
            }
            return new DangerSegment(dangerZoneEdgeA, dangerZoneEdgeB, enemy);
        } else {
            // Both ends lie outside enemyRadius: the segment must pass within it.
            // 两端都在enemyRadius外：线段必须穿过该圆。
            if (MathUtil.distanceToSegment(enemy, nearEnd, farEnd) >= enemyRadiusSquared) {
                return null;
            }
            // 取线段与该圆的两个交点。
            Point maxCorner = intersectionPoint(
                    nearEnd, farEnd, segmentLength,
                    enemy, enemyRadius, nearEndDistSquared);
            Point minCorner = intersectionPoint(
                    farEnd, nearEnd, segmentLength,
                    enemy, enemyRadius, farEndDistSquared);
            return new DangerSegment(maxCorner, minCorner, enemy);
        }
    }

    /**
     * Returns the point on the segment from cornerMin to cornerMax (of length segmentLength)
     * at distance radius from center.
     * 返回从cornerMin到cornerMax（长度为segmentLength）的线段上与center距离为radius的点。
     */
    private static Point intersectionPoint(
                        Vec2 cornerMin, Vec2 cornerMax, double segmentLength,
                        Vec2 center, double radius, double centerMinCornerSquared) {
        // Solve the circle-line intersection along the segment direction
        double cosAngle = MathUtil.cosAngle(center, cornerMin, cornerMax);
        // Uses the supplied squared distance instead of recomputing it, so callers must pass the
        // distance from cornerMin.
        double centerDistance = Math.sqrt(centerMinCornerSquared);
        double radiusSquare = MathUtil.square(radius);
        double a = centerDistance * cosAngle;
        // A negative radicand, from a line that misses the circle, gives NaN, and the result is
        // then NaN coordinates.
        double b = Math.sqrt(radiusSquare - centerMinCornerSquared * (1 - MathUtil.square(cosAngle)));

        // Both roots as fractions of the segment length
        // 两个解，以线段长度的比例表示
        double k1 = (a + b) / segmentLength,k2 = (a - b) / segmentLength;
        // Prefer a root within [0, 1]; with two, the one that fits the circle best
        // 优先取[0, 1]内的解；若有两个，取最贴合圆的那个。
        Point intersectionPoint1,intersectionPoint2;
        double err1,err2;
        // If k1 lies outside [0, 1], k2 is used even when it is also out of range, so the point
        // can lie past the segment.
        if (k1 < 0 || k1 > 1) {
            return MathUtil.lerpPoint(cornerMin, cornerMax, k2);
        } else if (k2 < 0 || k2 > 1) {
            return MathUtil.lerpPoint(cornerMin, cornerMax, k1);
        } else if ((err1 = Math.abs(
                    MathUtil.distanceSquared(intersectionPoint1 = MathUtil.lerpPoint(cornerMin, cornerMax, k1), center) - radiusSquare)) < 1e-9) {
            return intersectionPoint1;
        } else if ((err2 = Math.abs(
                MathUtil.distanceSquared(intersectionPoint2 = MathUtil.lerpPoint(cornerMin, cornerMax, k2), center) - radiusSquare)) < 1e-9) {
            return intersectionPoint2;
        } else {
            return err1 < err2 ? intersectionPoint1 : intersectionPoint2;
        }
    }
}
