package targeting;

/**
 * An angular interval, seen from a point, between the directions to two other points.
 * 从某点看到的、指向另外两点的方向之间的角度区间。
 */
public final class DangerSegment {
    /**
     * Start angle of the interval.
     * 区间的起始角度。
     */
    public final double lowerBound;
    /**
     * End angle of the interval.
     * 区间的结束角度。
     */
    public final double upperBound;

    /**
     * Public counter, not set by the constructor, so it starts at 0.
     */
    public long hits;

    DangerSegment(Vec2 waveToEnemyEdge1, Vec2 waveToEnemyEdge2, Vec2 enemy) {
        // Angles are taken from the enemy toward each point.
        double waveToEnemyAngleA = MathUtil.fastBearing(enemy, waveToEnemyEdge1);
        double waveToEnemyAngleB = MathUtil.fastBearing(enemy, waveToEnemyEdge2);
        // Orders the bounds so the wrapped sweep from lower to upper is positive, meaning upper
        // lies counterclockwise of lower.
        if (MathUtil.wrapAngle(waveToEnemyAngleB - waveToEnemyAngleA) > 0) {
            this.lowerBound = waveToEnemyAngleA;
            this.upperBound = waveToEnemyAngleB;
        } else {
            this.lowerBound = waveToEnemyAngleB;
            this.upperBound = waveToEnemyAngleA;
        }
    }

    public final void draw(ShapeRenderer g2d, Vec2 center, double angle) {
        g2d.drawArc(center, angle,
                lowerBound,
                MathUtil.wrapAngle(upperBound - lowerBound));
    }
}
