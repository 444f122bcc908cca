/*
 * Weighting that delegates to WeightCalculator.weights with its flag set false.
 */
package targeting;

public final class EqualWeighting implements WeightingFunction {
    @Override
    public final double[] weights(WeightedView bins) {
        return WeightCalculator.weights(bins, false);
    }
}
