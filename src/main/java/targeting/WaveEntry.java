/*
 * Wraps a bullet wave so it can be flagged as hit without touching it; every BulletWave accessor
 * forwards to the wrapped wave, and only the flag is this object's own state.
 */
package targeting;

/**
 * Recalls a wave.
 */
final class WaveEntry implements BulletWave {
  private BulletWave wave;
  /**
   * Set by WaveManager once the entry has been matched to a hit or a fire; onAfterTick skips
   * entries that already carry it.
   */
  boolean hit;

  WaveEntry(BulletWave wave) {
    hit = false;
    this.wave = wave;
  }

  public final @Override int getCount() {
    return wave.getCount();
  }

  public final @Override double getEnergyChange() {
    return wave.getEnergyChange();
  }

  public final @Override long getStartTime() {
    return wave.getStartTime();
  }

  public final @Override long getEndTime() {
    return wave.getEndTime();
  }

  public final @Override double getEnergy() {
    return wave.getEnergy();
  }

  public final @Override AimInfo getSource() {
    return wave.getSource();
  }

  public final @Override String toString() {
    return BulletWave.class.getSimpleName()
        + "{"
        + TextFormat.format(
            "{} [{} {}]",
            getEnergyChange(),
            getStartTime(),
            getEndTime())
        + "}";
  }
}
