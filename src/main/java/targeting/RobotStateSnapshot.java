/*
 * Status reading of the own robot at one time: energy, position, heading, speed, gun heading and
 * radar heading, built by RobotStatusTracker from each StatusEvent. The gun and radar headings are
 * exposed through getInnerRadius and getOuterRadius of the RadialSpan side.
 */
package targeting;

public final class RobotStateSnapshot implements StatusSnapshot {
    private long time;
    private double energy;
    private Vec2 position;
    private double heading;
    private double velocity;
    private double gunHeading;
    private double radarHeading;

    /**
     * Headings are in radians, as RobotStatusTracker passes the Robocode radians getters.
     */
    RobotStateSnapshot(long time, double energy, Vec2 position, double heading, double velocity, double gunHeading, double radarHeading) {
        this.time = time;
        this.energy = energy;
        // Position kept as a new Point built from the argument.
        this.position = new Point(position);
        this.heading = heading;
        this.velocity = velocity;
        this.gunHeading = gunHeading;
        this.radarHeading = radarHeading;
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final double getEnergy() {
        return this.energy;
    }

    @Override
    public final Vec2 getPosition() {
        return this.position;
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
    public final double getInnerRadius() {
        return this.gunHeading;
    }

    @Override
    public final double getOuterRadius() {
        return this.radarHeading;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
