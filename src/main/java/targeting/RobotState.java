package targeting;

/**
 * Holds one robot's latest snapshot and shot log, and mirrors each snapshot into SettingsRegistry
 * under the robot's id. reset empties the log and restores the sentinel snapshot. isTrailing is
 * true only once a real snapshot exists while alive is set, and getCount returns the id.
 */
public final class RobotState implements ValueSnapshot {
    public final int id;
    public final ShotLog history = new ShotLog();
    public RobotSnapshot state;
    public boolean alive;


    RobotState(int id) {
        this.id = id;
        reset();
    }

    @Override
    public final int getCount() {
        return id;
    }

    final void reset() {
        history.buffer.clear();
        state = StateSnapshot.NONE;
        alive = true;
        SettingsRegistry.setModel(id, StateSnapshot.NONE);
    }

    final void update(RobotSnapshot entry) {
        history.add(entry);
        this.state = entry;
        SettingsRegistry.setModel(id, entry);
    }

    final boolean isOpponent() {
        // RobotTracker uses id 0 for this robot, so every positive id is an opponent.
        return id > 0;
    }

    @Override
    public final boolean isLeading() {
        return this.alive;
    }

    @Override
    public final boolean isTrailing() {
        return state != StateSnapshot.NONE && this.alive;
    }


    @Override
    public final String toString() {
        return "#" + id;
    }

    @Override
    public final RobotSnapshot currentEvent() {
        return state;
    }
}
