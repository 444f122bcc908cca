package targeting;

/**
 * A featurizer, its vector length and the neighbour count of the stores made for it.
 */
public final class FeaturizerConfig {
    public final Featurizer featurizer;
    /**
     * The length of every vector the featurizer returns, measured once at construction.
     */
    final int dimension;
    private final int neighbours;

    public FeaturizerConfig(Featurizer featurizer, int neighbours) {
        this.featurizer = featurizer;
        this.neighbours = neighbours;
        // Every vector of a featurizer has the same length, so one run on the defaults measures it.
        this.dimension = featurizer.featurize(RobotInfo.INITIAL, GunWave.NONE, DefaultWave.DEFAULT).length;
    }

    /**
     * Each call makes a new, empty store; stores share only the neighbour count.
     */
    public final NearestStore createStore() {
        return new NearestStore(neighbours);
    }
}
