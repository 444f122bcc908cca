/*
 * Singleton feature with a private constructor that returns NaN for any history and target; its
 * key is its class, through Feature's default.
 */
package targeting;

public final class NullFeature implements Feature {
	public static final Feature INSTANCE = new NullFeature();

	private NullFeature() {
	}

	@Override
	public final double evaluate(TrackState unused, int unused2) {
		return Double.NaN;
	}
}
