/*
 * Connects the wave manager to DangerMap: on removal it unwraps the wave's RecordedWave payload
 * and passes it to DangerMap.notifyWave, and additions are ignored.
 */
package targeting;

final class DangerMapSink implements WaveSink {
    private DangerMap dangerMap;

    DangerMapSink(DangerMap dangerMap) {
        this.dangerMap = dangerMap;
    }

    @Override
    public final void onRemove(Object wave) {
        ActiveWave activeWave = (ActiveWave) wave;
        RecordedWave data = (RecordedWave) activeWave.getData();
        dangerMap.notifyWave(data);
    }

    @Override
    public final void onAdd(Object wave) {
    }
}
