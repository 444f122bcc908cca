package targeting;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Wave manager with lazy filters that keep active waves only and select by owner.
 */
public interface CombinedWaveSource extends WaveCollection, LiveWaveSource, WaveIterable {
    Collection waves();

    default Iterable activeWaves() {
        // The filter is lazy, so each pass rechecks isActive and waves that have gone inactive
        // drop out.
        return Iterators.filter(this.waves(), (Predicate<LiveWave>) Activatable::isActive);
    }

    /**
     * Inactive waves are excluded before the owner test.
     */
    default Iterable wavesOfBin(int owner) {
        return Iterators.filter(this.activeWaves(), (Predicate<LiveWave>) wave -> {
            // A wave belongs to owner when its getCount equals owner.
            if (wave.getCount() == owner) return true;

            return false;
        });
    }

    /**
     * Inactive waves are also excluded here.
     */
    default Iterable wavesNotOfBin(int owner) {
        return Iterators.filter(this.activeWaves(), (Predicate<LiveWave>) wave -> {
            // Together with wavesOfBin, this splits the active waves so that no wave is in both.
            if (wave.getCount() != owner) return true;
            return false;
        });
    }

    @Override
    List getFutureWaves();

    @Override
    Iterable getWaves();

    @Override
    Iterable getWaveIterable();
}
