package targeting;

import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

/**
 * Gives every RobotEventListener callback an empty default, so implementers override only the
 * events they use. BotReviveDetector overrides death and scan, and RobotTracker overrides only
 * scan.
 */
public interface RobotEventAdapter extends RobotEventListener {
    @Override
    default void onRobotDeath(int id) { }

    @Override
    default  void onBulletHitBullet(int id, BulletHitBulletEvent e) { }

    @Override
    default  void onBulletHit(int id, BulletHitEvent e) { }

    @Override
    default  void onHitRobot(int id, HitRobotEvent e) { }

    @Override
    default void onHitByBullet(int id, HitByBulletEvent e) { }

    @Override
    default void onScanned(int id, ScannedRobotEvent e) { }
}
