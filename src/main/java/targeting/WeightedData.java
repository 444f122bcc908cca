package targeting;

/**
 * Hit intervals as (low, high) pairs in values, with one weight per pair.
 */
record WeightedData(double[] values, double[] weights) {
}
