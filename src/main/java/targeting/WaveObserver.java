/*
 * Gives empty defaults to every HitObserver callback that lacks one, so an implementer overrides
 * only the callbacks it needs, such as onBulletHitBullet.
 */
package targeting;

import robocode.HitByBulletEvent;

/**
 * Observer of hit events.
 */
public interface WaveObserver extends HitObserver {
  @Override
  default void onHitByBullet(int id, LiveWave wave, HitByBulletEvent event) {}

  @Override
  default void onWaveHit(LiveWave wave, int id, long time) {}

  default @Override void onWaveAdded(LiveWave wave) {}

  default @Override void onWaveRemoved(LiveWave wave) {}
}
