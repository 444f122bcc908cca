package targeting;

/**
 * Lookup of RobotState entries per robot at a time or the latest.
 */
public interface WaveQuery {
    RobotState findEntryAt(int robot, long time);

    RobotState getEntry(int robot);
}
