/*
 * Keeps the latest own status and a one-tick projection of it. onStatus replaces the snapshot and
 * drops the cached projection; history builds it lazily by advancing a MotionInertial with the
 * robot's move command and caches it until the next status or tick.
 */
package targeting;

import robocode.RobotStatus;
import robocode.StatusEvent;

public final class RobotStatusTracker implements SnapshotView, RoundTickHandler, NoOpRobotHandler {
    private final GunStatus robot;
    private StatusSnapshot currentState;
    private MovementState cachedState;

    public RobotStatusTracker(GunStatus robot) {
        this.robot = robot;
    }

    @Override
    public final StatusSnapshot state() {
        return this.currentState;
    }

    @Override
    public final MovementState history() {
        // Needs onStatus to have run first, since the projection starts from currentState.
        if (cachedState == null) {
            MotionInertial motion;
            (motion = new MotionInertial(currentState)).advance(robot.moveCommand());
            this.cachedState = new PositionSnapshot(motion);
        }

        return cachedState;
    }

    @Override
    public final void onStatus(StatusEvent event) {
        RobotStatus status = event.getStatus();
        status.getRoundNum();
        this.currentState = new RobotStateSnapshot(status.getTime(), status.getEnergy(), new Point(status.getX(), status.getY()), status.getHeadingRadians(), status.getVelocity(), status.getGunHeadingRadians(), status.getRadarHeadingRadians());
        this.cachedState = null;
    }

    @Override
    public final void onTick() {
        cachedState = null;
    }
}
