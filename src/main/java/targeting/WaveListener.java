package targeting;

/**
 * Receives a derived RobotInfo for each robot update.
 */
public interface WaveListener extends Listener {
    void onWaveEntry(RobotSnapshot robot, RobotInfo info);
}
