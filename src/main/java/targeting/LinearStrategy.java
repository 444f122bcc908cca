package targeting;

import java.util.Arrays;

/**
 * Strategy that learns only from misses and weights neighbours by distance.
 */
public final class LinearStrategy implements DuelGun.Strategy {
  static final FeatureSpec kind;
  final FeaturizerConfig featureSet;
  final RandomEscapeModel stats;
  final SampleStats kdTree;

  public LinearStrategy() {
    featureSet = new FeaturizerConfig(new LinearFeatures(kind), 100);
    stats = new RandomEscapeModel(true);
    kdTree = new OnlineStats(featureSet.dimension);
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
    String totals = Arrays.toString(kdTree.variance());
    // Both values are built and dropped.
    String stdDev = Arrays.toString(kdTree.sampleVariance());
  }

  @Override
  public final Kind kind() {
    return LinearKind.INSTANCE;
  }

  static {
    kind = FeatureSpec.kAccLatDir;
  }
}
