package targeting;

/**
 * Hits, bullet collisions and misses are all handled the same way: the wave is resolved at the
 * current tick.
 */
final class RegistryListener implements BulletOutcomeListener {
  private BattleField robot;
  private WaveRegistry registry;

  RegistryListener(WaveRegistry registry, BattleField robot) {
    this.registry = registry;
    this.robot = robot;
  }

  public final @Override void onHit(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    registry.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onHitBullet(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    registry.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onMissed(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    registry.scheduleWave(waveView, robot.getTime());
  }
}
