/*
 * Projects the first robot one tick ahead along its previous-tick heading at its previous-tick
 * speed, then returns the bearing from that projected point to the second robot's previous-tick
 * position.
 */
package targeting;

public final class AccelerationFeature extends FeatureBase {
	private final BattleField battle;

	public AccelerationFeature(BattleField world) {
		this.battle = world;
	}

	@Override
	public final double compute(int firstIndex, int secondIndex, long time) {
		RobotSnapshot src = battle.stateAt(firstIndex, time - 1L);
		Vec2 projected = MathUtil.polarPoint(src.getPosition(), src.getHeading(), src.getSpeed());
		Vec2 target = battle.stateAt(secondIndex, time - 1L).getPosition();
		return MathUtil.bearing(projected, target);
	}
}
