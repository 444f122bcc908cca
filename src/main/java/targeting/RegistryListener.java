/*
 * Routes each bullet outcome (hit, bullet collision, miss) to the same action: the tracked payload
 * is cast back to its wave and the wave registry schedules it at the current battle time.
 */
package targeting;

final class RegistryListener implements BulletOutcomeListener {
  private BattleField robot;
  private WaveRegistry registry;

  RegistryListener(WaveRegistry registry, BattleField robot) {
    this.registry = registry;
    this.robot = robot;
  }

  /**
   * The cast holds because WaveRegistry.onFire tracks each bullet with a RealBulletWave as its
   * payload.
   */
  public final @Override void onHit(Object object) {
    RealBulletWave waveView = (RealBulletWave) object;
    registry.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onHitBullet(Object object) {
    RealBulletWave waveView = (RealBulletWave) object;
    registry.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onMissed(Object object) {
    RealBulletWave waveView = (RealBulletWave) object;
    registry.scheduleWave(waveView, robot.getTime());
  }
}
