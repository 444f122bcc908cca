package targeting;

/**
 * Receives a robot's id and snapshot when the snapshot is from the current tick.
 */
public interface StateListener extends Listener {
    void onStateChange(int id, RobotSnapshot state);
}
