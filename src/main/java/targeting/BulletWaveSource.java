/*
 * Supplies bullet waves: all of them, only active ones through a filter, or those for a given
 * time.
 */
package targeting;

import java.util.Collection;
import java.util.function.Predicate;

public interface BulletWaveSource {
    Collection waves();

    default Iterable activeWaves() {
        return Iterators.filter(this.waves(), (Predicate<BulletWaveView>) wave -> wave.isActive());
    }

    Iterable wavesAt(long time);
}
