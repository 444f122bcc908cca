package targeting;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Read-only facade that passes each query to the component supplying that data.
 */
final class WaveView implements WaveManager3 {
    private final Collection waves;
    private final WaveCollection waveRemover;
    private final WaveSource2 waveOrigins;
    private final WaveIterable flags;

    WaveView(Collection waves, WaveCollection listener, WaveSource2 stats, WaveIterable set) {
        // Wrapped read-only, but the view still follows changes in the source collection.
        this.waves = Collections.unmodifiableCollection(waves);
        this.waveRemover = listener;
        this.waveOrigins = stats;
        this.flags = set;
    }

    @Override
    public final Collection waves() {
        return waves;
    }

    @Override
    public final List getWaves3() {
        return waveRemover.getWaves3();
    }

    @Override
    public final Iterable getWaves() {
        return waveOrigins.getWaves();
    }

    @Override
    public final Iterable getWaveIterable() {
        return flags.getWaveIterable();
    }
}
