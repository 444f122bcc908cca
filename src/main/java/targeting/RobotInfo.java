package targeting;

/**
 * One robot's motion features at a time, as derived by WaveDetector; each value is readable under the names its users give it.
 */
public final class RobotInfo implements TimedState {
    /** Never recorded: time -1, standing still at the origin. */
    public static final RobotInfo NONE = new RobotInfo(-1L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0L, 0L, 0.0, 0.0, 0, 1, 0.0);
    /** A robot at full speed in the middle of an 800x600 field, for warm-up runs. */
    public static final RobotInfo INITIAL = new RobotInfo(0L, 400.0, 300.0, 0.0, 8.0, 0.0, 0.0, 10L, 10L, 282.0, 282.0, 1, 1, 80.0);
    public final long time;
    public final double x;
    public final double y;
    public final double heading;
    public final double velocity;
    public final double speed;
    public final double f;
    public final double acceleration;
    public final double g;
    public final double headingRate;
    /** Ticks since the robot last decelerated. */
    public final long stopTime;
    public final long timeSinceVelocityChange;
    /** Ticks since the robot last reversed. */
    public final long moveTime;
    public final long energy;
    /** Distance to the nearest wall margin. */
    public final double wallSpaceBehind;
    public final double backwardRoom;
    /** Distance to the wall along the way the robot moves. */
    public final double wallSpaceAhead;
    public final double forwardRoom;
    public final double limit;
    public final int robotCount;
    public final int direction;
    public final int orientation;
    /** Distance covered over the last 10 ticks. */
    public final double lateralVelocity;

    /**
     * Each argument fills every field that aliases it, so aliased fields always hold equal values.
     * Changing what one argument means changes every name it feeds.
     */
    public RobotInfo(long time, double x, double y, double heading, double velocity, double acceleration, double headingRate, long dwellTime, long ticksSinceReverse, double wallDistance, double wallAhead, int robotCount, int direction, double distance10) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.heading = heading;
        // speed and f hold velocity as passed, not its absolute value.
        this.velocity = this.speed = this.f = velocity;
        this.acceleration = this.g = acceleration;
        this.headingRate = headingRate;
        this.stopTime = this.timeSinceVelocityChange = dwellTime;
        // energy holds ticksSinceReverse, the same value as moveTime.
        this.moveTime = this.energy = ticksSinceReverse;
        this.wallSpaceBehind = this.backwardRoom = wallDistance;
        // limit and forwardRoom equal wallSpaceAhead; backwardRoom equals wallSpaceBehind.
        this.wallSpaceAhead = this.forwardRoom = this.limit = wallAhead;
        this.robotCount = robotCount;
        this.direction = this.orientation = direction;
        // INITIAL's 80 is 10 ticks at full speed 8.
        this.lateralVelocity = distance10;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
