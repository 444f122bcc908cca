package targeting;

import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

/**
 * Robot events keyed by the id a NameIndex gives each name, as RobotEventDispatcher delivers them;
 * the death call carries only the id.
 */
public interface RobotEventListener extends Listener {
    void onRobotDeath(int id);

    void onBulletHitBullet(int id, BulletHitBulletEvent e);

    void onBulletHit(int id, BulletHitEvent e);

    void onHitRobot(int id, HitRobotEvent e);

    void onHitByBullet(int id, HitByBulletEvent e);

    void onScanned(int id, ScannedRobotEvent e);
}
