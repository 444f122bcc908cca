/*
 * Adds the first robot's wrapped heading change between the previous and current tick to the
 * bearing from its previous position to the second robot's previous position; for example, a
 * bearing of 1.0 rad with the heading going from 0.2 to 0.3 rad gives 1.1.
 */
package targeting;

public final class TurnFeature extends FeatureBase {
	private final BattleField battle;

	public TurnFeature(BattleField world) {
		this.battle = world;
	}

	@Override
	public final double compute(int firstIndex, int secondIndex, long time) {
		RobotSnapshot prev = battle.stateAt(firstIndex, time - 1L);
		RobotSnapshot last = battle.stateAt(firstIndex, time);
		Vec2 position = prev.getPosition();
		Vec2 target = battle.stateAt(secondIndex, time - 1L).getPosition();
		double heading = prev.getHeading();
		double headingChange = last.getHeading() - heading;
		double turn = MathUtil.wrapAngle(headingChange);
		double angle = MathUtil.bearing(position, target);
		return angle + turn;
	}
}
