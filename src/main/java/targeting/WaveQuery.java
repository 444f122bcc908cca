package targeting;

/**
 * Lookup of RobotInfo entries per robot at a time or the latest.
 */
public interface WaveQuery {
    RobotInfo findEntryAt(int robot, long time);

    RobotInfo getEntry(int robot);
}
