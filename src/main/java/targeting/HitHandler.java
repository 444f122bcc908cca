package targeting;

/**
 * Marks the wave a tracked bullet belonged to; a mark after scoring comes too late to count, so it
 * is logged.
 */
final class HitHandler implements Listener {
  private BattleField robot;

  HitHandler(BattleField robot) {
    this.robot = robot;
  }

  @Override
  public final void onUnitHit(Object wave) {
    Wave w = (Wave) wave;
    w.hitByUnit = true;
    if (w.processed) {
      Log.logger.warn("{} hitUnit after broken", robot.getTime());
    }
  }

  @Override
  public final void onBulletHit(Object wave) {
    Wave w = (Wave) wave;
    w.hitByBullet = true;
    if (w.processed) {
      Log.logger.warn("{} hitBullet after broken", robot.getTime());
    }
  }

  @Override
  public final void onReset(Object wave) {}
}
