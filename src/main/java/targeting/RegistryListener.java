package targeting;

/**
 * Hits, bullet collisions and misses are all handled the same way: the wave is resolved at the
 * current tick.
 */
final class RegistryListener implements BulletOutcomeListener {
  private BattleField robot;
  private WaveRegistry owner;

  RegistryListener(WaveRegistry registry, BattleField robot) {
    this.owner = registry;
    this.robot = robot;
  }

  public final @Override void onHit(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    owner.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onHitBullet(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    owner.scheduleWave(waveView, robot.getTime());
  }

  public final @Override void onMissed(Object object) {
    BulletWave2 waveView = (BulletWave2) object;
    owner.scheduleWave(waveView, robot.getTime());
  }
}
