/*
 * Fixed record of a robot's time, heading, speed and position, filled from any MotionState;
 * RobotStatusTracker builds one from a projected motion. Equality accepts any CurrentState and
 * compares through MotionState.equalStates, with hashCode from MotionState.hashState to match.
 */
package targeting;

public final class PositionSnapshot implements CurrentState {
    /**
     * Placeholder with time −1 at (400, 300), zero heading and speed.
     */
    public static final PositionSnapshot NONE = new PositionSnapshot(-1L, 0.0, 0.0, new Point(400.0, 300.0));
    private long time;
    private double heading;
    private double velocity;
    private Vec2 position;

    private PositionSnapshot(long time, double heading, double velocity, Vec2 position) {
        this.time = time;
        this.heading = heading;
        this.velocity = velocity;
        // The position is held as a new Point built from the argument, not the caller's object.
        this.position = new Point(position);
    }

    public PositionSnapshot(MotionState motion) {
        this(motion.getTime(), motion.getHeading(), motion.getSpeed(), motion.getPosition());
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final double getHeading() {
        return this.heading;
    }

    @Override
    public final double getSpeed() {
        return this.velocity;
    }

    @Override
    public final Vec2 getPosition() {
        return this.position;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CurrentState) {
            CurrentState other = (CurrentState) o;
            return MotionState.equalStates(this, other);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return MotionState.hashState(this);
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
