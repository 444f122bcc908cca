package targeting;

/**Int entries with weights.
 *带权重的整数条目。 */
public interface WeightedBins extends SizedCollection {
    /**
     * Adds one weighted sample for the given int entry.
     */
    void addSample(int gf, double weight);
    double mean();
    int peekKey();

    void reset();
}
