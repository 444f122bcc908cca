package targeting;

import java.util.Arrays;

/**
 * Strategy that learns only from misses and weights neighbours by distance.
 */
public final class LinearStrategy implements DuelGun.Strategy {
  static final FeatureSpec featureSpec;
  final FeaturizerConfig featureSet;
  final RandomEscapeModel stats;
  final SampleStats featureStats;

  public LinearStrategy() {
    featureSet = new FeaturizerConfig(new LinearFeatures(featureSpec), 100);
    stats = new RandomEscapeModel(true);
    featureStats = new OnlineStats(featureSet.dimension);
  }

  @Override
  public final int flags() {
    // Bit 8 only: it learns from waves that were fired and missed.
    return 8;
  }

  @Override
  public final AimFactory factory(int i) {
    NearestStore buffer = featureSet.createStore();
    ShadowState table = new ShadowState();
    return new LinearAimFactory(this, table, buffer);
  }

  @Override
  public final void printStats() {
    String classname = getClass().getSimpleName();
    String variance = Arrays.toString(featureStats.variance());
    // Both values are built and dropped.
    String sampleVariance = Arrays.toString(featureStats.sampleVariance());
  }

  @Override
  public final Kind kind() {
    return LinearKind.INSTANCE;
  }

  static {
    featureSpec = FeatureSpec.kAccLatDir;
  }
}
