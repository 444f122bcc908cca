package targeting;

/**
 * Finds where a wave front crosses the path between two robot snapshots.
 */
public final class CrossingInterpolator {

    /**
     * The gap between the robot and the front is taken as linear over the step, so the crossing is
     * where it reaches zero; the front is read one tick ahead, as WaveGeometry.reaches does.
     */
    public static Vec2 interpolate(WaveGeometry wave, RobotSnapshot previous, RobotSnapshot current) {
        double before = wave.distanceTo(previous.getPosition()) - wave.distanceTravelled(previous.getTime() + 1L);
        double after = wave.distanceTo(current.getPosition()) - wave.distanceTravelled(current.getTime() + 1L);
        // A gap of 6 before and -2 after gives t = 6 / 8 = 0.75. The clamp keeps the point between
        // the two snapshots.
        double t = MathUtil.clampBounds(0.0, before / (before - after), 1.0);
        return MathUtil.lerpPoint(previous.getPosition(), current.getPosition(), t);
    }
}
