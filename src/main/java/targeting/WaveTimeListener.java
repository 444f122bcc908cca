/*
 * Listener interface with a single callback that receives a wave time view.
 */
package targeting;

/**
 * Wave observer.
 */
public interface WaveTimeListener extends Listener {
  void onEvent(WaveTimeView wave);
}
