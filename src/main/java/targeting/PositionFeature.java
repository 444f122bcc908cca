/*
 * Returns the bearing from the first robot at the given tick to the second robot one tick earlier.
 * For a tick past the battle field's current time, robot 0's state comes from the view's history,
 * while other robots still use stateAt.
 */
package targeting;

public final class PositionFeature extends FeatureBase {
	private final BattleField battle;

	public PositionFeature(BattleField world) {
		this.battle = world;
	}

	@Override
	public final double compute(int firstIndex, int secondIndex, long time) {
		Vec2 position;
		// Unlike DistanceFeature and AccelerationFeature, the first robot is read at time itself
		// and not at time - 1.
		position = snapshotAt(firstIndex, time).getPosition();
		Vec2 target = snapshotAt(secondIndex, time - 1L).getPosition();
		return MathUtil.bearing(position, target);
	}

	private MovementState snapshotAt(int robot, long time) {
		MovementState snapshot;
		if (time <= battle.getTime()) {
			snapshot = battle.stateAt(robot, time);
		} else if (robot == 0) {
			// a time not reached yet: own state comes from the view
			snapshot = battle.getView().history();
		} else {
			snapshot = battle.stateAt(robot, time);
		}
		return snapshot;
	}
}
