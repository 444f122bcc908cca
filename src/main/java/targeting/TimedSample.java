/*
 * Holds one time, heading, speed and position, with the position wrapped in a new Point. Equality
 * and hashing go through MotionState's helpers, so it can be compared with any CurrentState.
 */
package targeting;

/**
 * Position sample built for a given time from stored timed states.
 */
public final class TimedSample implements CurrentState {

    private long time;
    private double lateralOffset;
    private double advanceOffset;
    private Vec2 position;

    TimedSample(long time, double heading, double speed, Vec2 position) {
        this.time = time;
        // The heading is kept in lateralOffset and the speed in advanceOffset, and the getters
        // return them as heading and speed.
        this.lateralOffset = heading;
        this.advanceOffset = speed;
        this.position = new Point(position);
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final double getHeading() {
        return lateralOffset;
    }

    @Override
    public final double getSpeed() {
        return advanceOffset;
    }

    @Override
    public final Vec2 getPosition() {
        return position;
    }

    // ~~~ Object
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CurrentState) {
            return MotionState.equalStates(this, (CurrentState) other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing uses the same MotionState helpers as equals, which keeps the two consistent for
        // equal states.
        return MotionState.hashState(this);
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }

}
