/*
 * Optional callback for virtual wave views; the default ignores them.
 */
package targeting;

public interface WaveEventHandler {
    default void onWaveEvent(VirtualWaveView event) {}
}
