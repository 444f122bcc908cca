package targeting;

/**
 * Receives a derived RobotState for each robot update.
 */
public interface WaveListener extends Listener {
    void onWaveEntry(RobotSnapshot robot, RobotState wave);
}
