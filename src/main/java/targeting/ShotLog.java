/*
 * Appends robot snapshots to a history buffer created with size 777.
 */
package targeting;

public final class ShotLog {

    public final HistoryBuffer buffer;

    public ShotLog() {
        buffer = new HistoryBuffer(777);
    }

    public final void add(RobotSnapshot state) {
        buffer.add(state);
    }

}
