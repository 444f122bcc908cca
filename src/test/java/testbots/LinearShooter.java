package testbots;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/**
 * A test opponent that sits still and fires at where its target will be if it keeps its heading
 * and speed: a gun that a robot moving without dodging waves cannot escape.
 */
public class LinearShooter extends AdvancedRobot {
    @Override
    public void run() {
        // The gun and radar turn on their own, so aiming is not dragged along by body or gun
        // turns.
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);
        setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
        while (true) {
            execute();
        }
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent e) {
        double bearing = getHeadingRadians() + e.getBearingRadians();
        double x = getX() + e.getDistance() * Math.sin(bearing);
        double y = getY() + e.getDistance() * Math.cos(bearing);
        // Bullet speed is 20 - 3 × power: 14 for the power 2 shots fired below.
        double speed = 20 - 3 * 2.0;
        // Steps the target along its course until a bullet fired now would reach it.
        for (int t = 1; t * speed < Math.hypot(x - getX(), y - getY()); t++) {
            // Each step moves the target one tick at its scanned speed and heading, kept 18 from
            // the walls, half a robot's width.
            x = Math.max(18, Math.min(getBattleFieldWidth() - 18, x + e.getVelocity() * Math.sin(e.getHeadingRadians())));
            y = Math.max(18, Math.min(getBattleFieldHeight() - 18, y + e.getVelocity() * Math.cos(e.getHeadingRadians())));
        }
        setTurnGunRightRadians(Utils.normalRelativeAngle(Math.atan2(x - getX(), y - getY()) - getGunHeadingRadians()));
        setFire(2.0);
        // Turning the radar twice the gap to the target overshoots it, keeping the scan locked on.
        setTurnRadarRightRadians(2 * Utils.normalRelativeAngle(bearing - getRadarHeadingRadians()));
    }
}
