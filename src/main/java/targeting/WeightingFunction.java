/*
 * Gives one weight per neighbour in the given view, as an array.
 */
package targeting;

public interface WeightingFunction {
    double[] weights(WeightedView neighbors);
}
