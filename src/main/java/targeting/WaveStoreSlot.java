/*
 * History and latest RobotInfo for one robot; refresh empties the history and sets the latest back
 * to RobotInfo.NONE.
 */
package targeting;

final class WaveStoreSlot implements RefreshableItem {
    final TimedHistory entries;
    RobotInfo last;

    WaveStoreSlot() {
        this.entries = new HistoryBuffer(233);
    }

    @Override
    public final void refresh() {
        entries.clear();
        last = RobotInfo.NONE;
    }
}
