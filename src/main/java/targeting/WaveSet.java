package targeting;

import java.util.Collection;

/**
 * Adds views of the wave payloads, with or without broken waves.
 */
public interface WaveSet extends WaveLookup {
    Collection getWaves2();

    Iterable getLiveWaves();
}
