/*
 * Supplies a list of future waves.
 */
package targeting;

import java.util.List;

public interface WaveCollection {
    List getFutureWaves();
}
