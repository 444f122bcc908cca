/*
 * Each entry goes into the slot of robot.getCount(), appended to a history and kept as the latest.
 * getEntry returns that latest entry, which is RobotInfo.NONE after a refresh; findEntryAt asks
 * the history for the entry at the given time.
 */
package targeting;

import java.util.function.IntFunction;

/**
 * Stores RobotInfo history per robot, indexed by the snapshot's count.
 */
public final class WaveStore implements WaveListener, WaveQuery {
    private final IntFunction slots;

    public WaveStore(ComponentRegistry context) {
        this.slots = RefreshableArray.create(context, WaveStoreSlot::new);
    }

    @Override
    public final void onWaveEntry(RobotSnapshot robot, RobotInfo info) {
        int index = robot.getCount();
        WaveStoreSlot slot = (WaveStoreSlot) slots.apply(index);
        slot.entries.add(info);
        slot.last = info;
    }

    @Override
    public final RobotInfo findEntryAt(int robot, long time) {
        TimedHistory entries;
        // An empty history logs a warning and returns RobotInfo.NONE.
        if ((entries = ((WaveStoreSlot) slots.apply(robot)).entries).size() == 0) {
            Log.logger.warn("not found {}", robot);
            return RobotInfo.NONE;
        }
        return (RobotInfo) entries.getAt(time);
    }

    @Override
    public final RobotInfo getEntry(int robot) {
        return ((WaveStoreSlot) slots.apply(robot)).last;
    }
}
