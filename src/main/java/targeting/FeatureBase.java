package targeting;

public abstract class FeatureBase implements Feature {
	@Override
	public final double evaluate(TrackState history, int target) {
		int index = history.getCount();
		long startTime = history.getTime();
		history.getBulletPower();

		double tags = compute(index, target, startTime);
		return tags;
	}

	protected abstract double compute(int firstIndex, int secondIndex, long time);
}
