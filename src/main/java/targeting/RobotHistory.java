/*
 * Per-robot record kept in a refreshable array: a bounded queue of recent waves, this tick's
 * latest wave, and pending-fire state that refresh resets.
 */
package targeting;

/**
 * Robot dossier.
 */
final class RobotHistory implements RefreshableItem {
  final RingQueue recentWaves = new RingBuffer(555);
  final int robotIndex;
  WaveEntry lastWave;
  long lastFireTime;
  boolean fired;

  RobotHistory(int index) {
    this.robotIndex = index;
  }

  public final @Override void refresh() {
    recentWaves.clear();
    // -1 means no known fire time, and WaveManager checks for it before using the value.
    lastFireTime = -1L;
    fired = false;
  }
}
