package targeting;

/**
 * Listens to hit events.
 *
 * @see WaveManager
 */
public interface HitListener extends Listener {
  /**
   * Notifies about hit event.
   * @param wave Wave
   * @param index Robot index
   * @param t0 Entry time
   */
  void onHit(LiveWave wave, int index, long t0);

  /**
   * Notifies about a detected fire.
   * @param index Robot index
   * @param t0 Entry time
   * @param power Fire power
   */
  void onFireDetected(int index, long t0, double power);
}
