package targeting;

/**
 * Wave observer.
 */
public interface WaveListener2 extends Listener {
  /**
   * Called with the timed view of each wave event observed.
   */
  void onEvent(WaveTimeView wave);
}
