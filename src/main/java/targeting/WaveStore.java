package targeting;

import java.util.function.IntFunction;

/**
 * Stores RobotState history per robot, indexed by the snapshot's count.
 */
public final class WaveStore implements WaveListener, WaveQuery {
    private final IntFunction slots;

    public WaveStore(Context2 i) {
        this.slots = RefreshableArray.create(i, WaveStoreSlot::new);
    }

    @Override
    public final void onWaveEntry(RobotSnapshot robot, RobotState wave) {
        int index = robot.getCount();
        WaveStoreSlot entry = (WaveStoreSlot) slots.apply(index);
        WaveStoreSlot slot = entry;
        entry.entries.add(wave);
        slot.last = wave;
    }

    @Override
    public final RobotState findEntryAt(int robot, long time) {
        TimedHistory entries;
        // An empty history logs a warning and returns RobotState.NONE.
        if ((entries = ((WaveStoreSlot) slots.apply(robot)).entries).size() == 0) {
            Log.logger.warn("not found {}", robot);
            return RobotState.NONE;
        }
        return (RobotState) entries.getAt(time);
    }

    @Override
    public final RobotState getEntry(int robot) {
        return ((WaveStoreSlot) slots.apply(robot)).last;
    }
}
