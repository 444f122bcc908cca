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
   * Notifies about a bin update.
   * @param index Robot index
   * @param t0 Entry time
   * @param offset Guess factor offset
   */
  void onBinUpdate(int index, long t0, double offset);
}
