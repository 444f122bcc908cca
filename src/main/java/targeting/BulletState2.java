package targeting;

/**
 * Per-wave state: who it targeted and whether it is still in flight.
 */
final class BulletState2 {
	final WaveGeometry wave;
	Object target = null;
	boolean active = true;
	HitMark tag = null;

	BulletState2(WaveGeometry wave) {
		this.wave = wave;
	}
}
