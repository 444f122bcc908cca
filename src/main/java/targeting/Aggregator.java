/*
 * Reduces a collection to one double; SegmentedGun skips a tick on NaN.
 */
package targeting;

import java.util.Collection;

public interface Aggregator {
    double aggregate(Collection values);
}
