/*
 * Combines four wave sources behind one interface and forwards each getter to its source. These
 * are a read-only view over a given payload collection, which shows later changes to it, future
 * waves, live waves, and mirrored waves from a WaveIterable. SurfingModule wires DangerMap in as
 * both the future-wave and the live-wave source.
 */
package targeting;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class WaveView implements CombinedWaveSource {
    private final Collection waves;
    private final WaveCollection futureWaves;
    private final LiveWaveSource waveSource;
    private final WaveIterable mirroredWaves;

    WaveView(Collection waves, WaveCollection futureWaves, LiveWaveSource waveSource, WaveIterable mirroredWaves) {
        this.waves = Collections.unmodifiableCollection(waves);
        this.futureWaves = futureWaves;
        this.waveSource = waveSource;
        this.mirroredWaves = mirroredWaves;
    }

    @Override
    public final Collection waves() {
        return waves;
    }

    @Override
    public final List getFutureWaves() {
        return futureWaves.getFutureWaves();
    }

    @Override
    public final Iterable getWaves() {
        return waveSource.getWaves();
    }

    @Override
    public final Iterable getWaveIterable() {
        return mirroredWaves.getWaveIterable();
    }
}
