/*
 * Wave history and latest wave for one pair; refresh empties the history and sets the latest to
 * GunWave.NONE.
 */
package targeting;

final class GunWaveSlot implements RefreshableEntry {
    final TimedHistory waves;
    GunWave lastWave;

    GunWaveSlot() {
        waves = new HistoryBuffer(233);
    }

    @Override
    public final void refresh() {
        waves.clear();
        lastWave = GunWave.NONE;
    }
}
