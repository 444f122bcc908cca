/*
 * Callbacks that event sources such as BulletHitTracker broadcast when a bullet hits, a wave is
 * added or removed, or a wave reaches a robot; only the bullet-on-bullet callback has an empty
 * default.
 */
package targeting;

import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

/**
 * Observes waves.
 */
public interface HitObserver extends Listener {
  void onHitByBullet(int id, LiveWave wave, HitByBulletEvent event);

  default void onBulletHitBullet(int id, LiveWave wave, BulletHitBulletEvent event) {}

  void onWaveAdded(LiveWave wave);

  void onWaveRemoved(LiveWave wave);

  void onWaveHit(LiveWave wave, int id, long time);
}
