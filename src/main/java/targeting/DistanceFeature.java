/*
 * Returns the bearing from the first robot's position to the second robot's position, both read
 * from the battle field at one tick before the given time.
 */
package targeting;

public final class DistanceFeature extends FeatureBase {
	private final BattleField world;

	public DistanceFeature(BattleField world) {
		this.world = world;
	}

	@Override
	public final double compute(int firstIndex, int secondIndex, long time) {
		Vec2 position = world.stateAt(firstIndex, time - 1L).getPosition();
		Vec2 target = world.stateAt(secondIndex, time - 1L).getPosition();
		return MathUtil.bearing(position, target);
	}
}
