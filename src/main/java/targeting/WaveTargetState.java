/*
 * Per-wave record for WaveTracker: the key of the aimer that fired at the wave, whether the wave
 * is still live, and an optional tag.
 */
package targeting;

final class WaveTargetState {
	final WaveGeometry wave;
	Object target = null;
	boolean active = true;
	HitMark tag = null;

	WaveTargetState(WaveGeometry wave) {
		this.wave = wave;
	}
}
