/*
 * Stores each received GunWave in the slot for its (robot, other) pair, appending it to the
 * history and remembering it as the latest. findWaveAt logs and returns GunWave.NONE for an empty
 * history, otherwise asks the history for the entry at that time; getWaveEntry returns the latest.
 */
package targeting;

public final class GunWaveStore implements GunWaveListener, GunWaveQuery {
    private final IntMap2D slots;

    public GunWaveStore(ComponentRegistry context) {
        this.slots = RefreshableGrid.create(context, GunWaveSlot::new);
    }

    @Override
    public final void onWave(int robot, int other, GunWave wave) {
        GunWaveSlot slot = (GunWaveSlot) slots.apply(robot, other);
        slot.waves.add(wave);
        slot.lastWave = wave;
    }

    @Override
    public final GunWave findWaveAt(int robot, int other, long time) {
        TimedHistory waves;
        if ((waves = ((GunWaveSlot) slots.apply(robot, other)).waves).size() == 0) {
            Log.logger.info("not found {} {}", robot, other);
            return GunWave.NONE;
        }
        return (GunWave) waves.getAt(time);
    }

    @Override
    public final GunWave getWaveEntry(int robot, int other) {
        return ((GunWaveSlot) slots.apply(robot, other)).lastWave;
    }
}
