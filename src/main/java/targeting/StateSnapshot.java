/*
 * Value record read through RobotSnapshot getters; the constructor's robotId is stored in roundNum
 * and returned by getCount, and the position is held as a new Point built from the argument.
 */
package targeting;

/**
 * Snapshot of a robot's movement and energy at a single moment in time,
 * without gun or radar heading data.
 */
public final class StateSnapshot implements RobotSnapshot {
    /**
     * Placeholder: id 0, time −1, energy 100, zero heading and speed, at (400, 300).
     */
    public static final StateSnapshot NONE =
            new StateSnapshot(0, -1L, 100.0, 0.0, 0.0, new Point(400.0, 300.0));
    private int roundNum;
    private long time;
    private double energy;
    private double heading;
    private double velocity;
    private Vec2 position;

    public StateSnapshot(int robotId, long time, double energy,
                         double heading, double velocity, Vec2 position) {
        this.roundNum = robotId;
        this.time = time;
        this.energy = energy;
        this.heading = heading;
        this.velocity = velocity;
        this.position = new Point(position);
    }

    /**
     * Returns the id given to the constructor.
     */
    @Override
    public final int getCount() {
        return roundNum;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final double getEnergy() {
        return energy;
    }

    @Override
    public final double getHeading() {
        return heading;
    }

    @Override
    public final double getSpeed() {
        return velocity;
    }

    @Override
    public final Vec2 getPosition() {
        return position;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
