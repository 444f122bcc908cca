/*
 * Builds the Policy that scores movement options from a snapshot, waves and a context.
 */
package targeting;

import java.util.List;

public interface EstimatorFactory {
    Policy get(StatusSnapshot state, List activeWaves, List selectedWaves, StrategyContext context);
}
