/*
 * Adds payload access: all payloads, or only those of unbroken waves.
 */
package targeting;

import java.util.Collection;

public interface WaveSet extends WaveLookup {
    Collection getPayloads();

    Iterable getLiveWaves();
}
