/*
 * Holds the single DataFileManager shared by LogUtils and RobotOutputLogger.
 */
package targeting;

public final class DataStoreHolder {

    public static final DataFileManager DATA_STORE = new DataFileManager();

}
