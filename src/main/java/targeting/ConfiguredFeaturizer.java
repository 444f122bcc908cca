package targeting;

/**
 * A featurizer that also tells which lateral-direction rule it segments by.
 */
public interface ConfiguredFeaturizer extends Featurizer {
    /**
     * The rule FeatureSpec.indexOf applies to choose the lateral sign.
     */
    FeatureSpec config();
}
