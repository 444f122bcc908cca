/*
 * Callback that takes a WaveBreakEvent for a wave.
 */
package targeting;

public interface WaveBreakListener {
    void onWaveBreak(WaveBreakEvent wave);
}
