/*
 * Turns robocode robot events into id-keyed calls on every registered RobotEventListener. Each
 * handler maps the event's robot name to an id through the NameIndex and passes the id along with
 * the event. Death is the exception and passes only the id. No handler catches listener
 * exceptions, so a listener that throws skips the ones after it.
 */
package targeting;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

public final class RobotEventDispatcher extends EventBase implements NoOpRobotHandler {

    private final NameIndex idMap;

    public RobotEventDispatcher(NameIndex idMap) {
        super(RobotEventListener.class);
        this.idMap = idMap;
    }

    @Override
    public final void onRobotDeath(RobotDeathEvent e) {
        int robotId = idMap.idOf(e.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onRobotDeath(robotId);
        }
    }

    @Override
    public final void onBulletHitBullet(BulletHitBulletEvent e) {
        // The id belongs to the owner of the hit bullet, the other bullet in the collision.
        Bullet bullet = e.getHitBullet();
        int robotId = idMap.idOf(bullet.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onBulletHitBullet(robotId, e);
        }
    }

    @Override
    public final void onBulletHit(BulletHitEvent e) {
        // The id is the robot our bullet struck.
        int robotId = idMap.idOf(e.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onBulletHit(robotId, e);
        }
    }

    @Override
    public final void onHitRobot(HitRobotEvent e) {
        int robotId = idMap.idOf(e.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onHitRobot(robotId, e);
        }
    }

    @Override
    public final void onHitByBullet(HitByBulletEvent e) {
        // The id is the robot that fired the bullet.
        int robotId = idMap.idOf(e.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onHitByBullet(robotId, e);
        }
    }

    @Override
    public final void onScannedRobot(ScannedRobotEvent e) {
        int id = idMap.idOf(e.getName());
        for (RobotEventListener listener : (Iterable<RobotEventListener>) listeners()) {
            listener.onScanned(id, e);
        }
    }
}
