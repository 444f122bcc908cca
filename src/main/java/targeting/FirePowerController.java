package targeting;

import robocode.StatusEvent;

/**
 * Wrapper for gun output that notifies listeners before each command and keeps the last requested max velocity.
 */
public final class FirePowerController extends EventBase implements GunControl, NoOpRobotHandler {

    private final ColorPalette robot;
    private boolean bodyTurnSet;
    private boolean gunTurnSet;
    private double lastMaxVelocity;
    private final ShotTimeSink powerSink;
    private final RandomGenerator random = new XoRoShiRo128PlusRandom();

    public FirePowerController(ColorPalette robot, ShotTimeSink powerSink) {
        super(RoundTickHandler.class);
        this.robot = robot;
        this.powerSink = powerSink;
    }

    // ~~~ StatusEvent
    @Override
    public final void onStatus(StatusEvent s) {
        // On tick 0 the last max velocity is reset to the maximum of 8. The body-turn and gun-turn
        // flags are cleared on every status event.
        if (s.getStatus().getTime() == 0L) {
            lastMaxVelocity = 8d;
        }
        bodyTurnSet = false;
        gunTurnSet = false;
    }

    @Override
    public final void setY(double d) {
        notifyListeners();
        robot.setMove(d);
    }

    @Override
    public final void setZ(double z) {
        // Listeners run before the command reaches the robot, so they see the state as it was
        // before the command.
        notifyListeners();
        // a tiny random offset keeps a requested max velocity of zero from being exactly zero
        double noise = 1e-13 * random.nextDouble();
        // The max velocity is clamped to 0 to 8 after the noise is subtracted. For example, 9 becomes 8, and
        // -1 becomes 0 plus the noise.
        if ((z = Math.max(0d, z - noise)) > 8d) {
            z = 8d;
        }
        if (0d == z) {
            z += noise;
        }
        lastMaxVelocity = z;
        robot.setMaxVelocity(z);
    }

    @Override
    public final void setX(double d) {
        notifyListeners();
        bodyTurnSet = true;
        robot.setTurnBody(d);
    }

    @Override
    public final void setTurnGun(double d) {
        // Only turning the gun sets the flag; setTurnRadar does not notify listeners or change any flag.
        gunTurnSet = true;
        robot.setTurnGun(d);
    }

    @Override
    public final void setTurnRadar(double d) {
        robot.setTurnRadar(d);
    }

    // ~~~ GunStatus
    @Override
    public final boolean isBodyTurnSet() {
        return bodyTurnSet;
    }

    @Override
    public final boolean isGunTurnSet() {
        return gunTurnSet;
    }

    @Override
    public final double getRadarTurnRemaining() {
        return robot.getRadarTurnRemaining();
    }

    @Override
    public final Vector3 moveCommand() {
        // The third component carries the last requested max velocity rather than a coordinate.
        return new Vector3(robot.getBodyTurnRemaining(), robot.getDistanceRemaining(), lastMaxVelocity);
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
