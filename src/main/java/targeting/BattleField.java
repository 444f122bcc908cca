package targeting;

/**
 * Defines the public battlefield view used by movement and targeting modules.
 */
public interface BattleField extends BattleView, Settleable {

    /**
     * Sentinel returned for robots that have no state.
     */
    RobotSnapshot EMPTY_EVENT = StateSnapshot.NONE;

    MovementState EMPTY_SAMPLE = PositionSnapshot.NONE;

    @Override
    long getTime();

    @Override
    Iterable liveRobots();

    Iterable liveOpponents();

    SnapshotView snapshot();

    default SnapshotView getView() {
        return snapshot();
    }

    default long currentTime() {
        return getTime();
    }

    default Boundary getBoundary() {
        return getModel();
    }

    /**
     * Counts as a duel when at most one other robot is present.
     */
    default boolean isDuel() {
        if (getRobotCount() <= 1) {
            return true;
        }
        return false;
    }

    default ValueSnapshot currentView() {
        if (isDuel()) {
            // Returns the live opponent nearest to this robot's position, or null when there is more than
            // one opponent.
            return WaveFinder.nearestRobot(snapshot().getPosition(), liveOpponents());
        }
        return null;
    }
}
