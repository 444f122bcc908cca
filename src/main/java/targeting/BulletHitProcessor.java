/*
 * Runs after each tick and drains the bullet tracker's two queues of recorded bullet events,
 * bullet-hit-bullet first and then hit-by-bullet. Each queued entry wraps a Robocode event
 * together with a count. The processor passes that count and the event to the tracker's matching
 * method for that event kind. Both loops poll until their queue reports empty, so entries queued
 * during a tick are all handled in the same after-tick call.
 */
package targeting;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

final class BulletHitProcessor implements RoundAdapter {
    private SurfingModule module;

    BulletHitProcessor(SurfingModule module) {
        this.module = module;
    }

    @Override
    public final void onAfterTick() {
        BulletHitTracker tracker = module.bulletTracker;
        while (!tracker.hitBulletQueue.isEmpty()) {
            TrackedEntry event = (TrackedEntry) tracker.hitBulletQueue.poll();
            BulletHitBulletEvent hit = (BulletHitBulletEvent) event.getPayload();
            if (!tracker.tryMatchHitBullet(event.getCount(), hit)) {
                Bullet bullet = hit.getHitBullet();
                long lastTime = tracker.robot.getTime();
                double power = bullet.getPower();
                bullet.getName();
            }
        }
        while (!tracker.hitByBulletQueue.isEmpty()) {
            TrackedEntry event = (TrackedEntry) tracker.hitByBulletQueue.poll();
            HitByBulletEvent hit = (HitByBulletEvent) event.getPayload();
            if (!tracker.tryMatchHitByBullet(event.getCount(), hit)) {
                Bullet bullet = hit.getBullet();
                double energy = tracker.robot.snapshot().energy();
                long lastTime = tracker.robot.getTime();
                double power = bullet.getPower();
                bullet.getName();
            }
        }
    }
}
