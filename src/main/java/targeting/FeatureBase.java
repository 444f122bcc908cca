/*
 * Adapts the history-based contract to compute(index, target, time), passing the track's count as
 * the first robot index and the track's time unchanged.
 */
package targeting;

public abstract class FeatureBase implements Feature {
	@Override
	public final double evaluate(TrackState history, int target) {
		int index = history.getCount();
		long time = history.getTime();
		history.getBulletPower();

		return compute(index, target, time);
	}

	protected abstract double compute(int firstIndex, int secondIndex, long time);
}
