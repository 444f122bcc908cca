package targeting;

import robocode.StatusEvent;

/**
 * Wrapper for gun output that notifies listeners before each command and keeps the last requested power.
 */
public final class FirePowerController extends EventBase implements GunControl, EventListener2 {

    private final ColorPalette robot;
    private boolean hasFired;
    private boolean coolingDown;
    private double lastPower;
    private final ShotTimeSink powerSink;
    private final RandomGenerator limiter = new XoRoShiRo128PlusRandom();

    public FirePowerController(ColorPalette robot, ShotTimeSink powerSink) {
        super(RoundTickHandler.class);
        this.robot = robot;
        this.powerSink = powerSink;
    }

    // ~~~ StatusEvent
    @Override
    public final void onStatus(StatusEvent s) {
        // On tick 0 the last power is reset to the maximum of 8. The fired and cooling flags are
        // cleared on every status event.
        if (s.getStatus().getTime() == 0L) {
            lastPower = 8d;
        }
        hasFired = false;
        coolingDown = false;
    }

    @Override
    public final void setY(double d) {
        notifyListeners();
        robot.setY(d);
    }

    @Override
    public final void setZ(double z) {
        // Listeners run before the command reaches the robot, so they see the state as it was
        // before the command.
        notifyListeners();
        // a tiny random offset keeps a requested power of zero from being exactly zero
        double noise = 1e-13 * limiter.nextDouble();
        // Power is clamped to 0 to 8 after the noise is subtracted. For example, 9 becomes 8, and
        // -1 becomes 0 plus the noise.
        if ((z = Math.max(0d, z - noise)) > 8d) {
            z = 8d;
        }
        if (0d == z) {
            z += noise;
        }
        lastPower = z;
        robot.setPower(z);
    }

    @Override
    public final void setX(double d) {
        notifyListeners();
        hasFired = true;
        robot.setX(d);
    }

    @Override
    public final void setTurnGun(double d) {
        // Only turning the gun sets the flag; setTurnRadar does not notify listeners or change any flag.
        coolingDown = true;
        robot.setCooling(d);
    }

    @Override
    public final void setTurnRadar(double d) {
        robot.setHeat(d);
    }

    // ~~~ GunStatus
    @Override
    public final boolean isFiring() {
        return hasFired;
    }

    @Override
    public final boolean isCooling() {
        return coolingDown;
    }

    @Override
    public final double heat() {
        return robot.getHeat();
    }

    @Override
    public final Vector3 gunPosition() {
        // The third component carries the last requested power rather than a coordinate.
        return new Vector3(robot.getX(), robot.getY(), lastPower);
    }

    private void notifyListeners() {
        for (RoundTickHandler l : (Iterable<RoundTickHandler>) listeners()) {
            l.onTick();
        }
    }

    // ~~~ ShotTimeSink
    @Override
    public final void recordPower(double power) {
        powerSink.recordPower(power);
    }

}
