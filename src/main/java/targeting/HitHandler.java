/*
 * Records a tracked bullet's outcome on its Wave so onWaveEvent can classify the break. A warning
 * marks outcomes that arrive after the wave was already scored. Misses need no flag, since broken
 * alone means fired without a hit.
 */
package targeting;

final class HitHandler implements BulletOutcomeListener {
  private BattleField robot;

  HitHandler(BattleField robot) {
    this.robot = robot;
  }

  @Override
  public final void onHit(Object wave) {
    Wave w = (Wave) wave;
    w.hitByUnit = true;
    if (w.processed) {
      Log.logger.warn("{} hitUnit after broken", robot.getTime());
    }
  }

  @Override
  public final void onHitBullet(Object wave) {
    Wave w = (Wave) wave;
    w.hitByBullet = true;
    if (w.processed) {
      Log.logger.warn("{} hitBullet after broken", robot.getTime());
    }
  }

  @Override
  public final void onMissed(Object wave) {}
}
