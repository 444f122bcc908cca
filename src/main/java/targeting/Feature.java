/*
 * Contract for a per-shot scalar feature; by default the key is the implementing class, which
 * WaveTracker compares against wave targets.
 */
package targeting;

public interface Feature {
	double evaluate(TrackState history, int target);

	default Object key() {
		return getClass();
	}
}
