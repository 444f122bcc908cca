package targeting;

import java.util.Arrays;

/**
 * Strategy that learns from every wave and gives all neighbours equal weight.
 */
public final class CircularStrategy implements DuelGun.Strategy {
  static final FeatureSpec kind;
  final FeaturizerConfig featureSet;
  final RandomEscapeModel stats;
  final SampleStats kdTree;

  public CircularStrategy() {
    featureSet = new FeaturizerConfig(new CircularFeatures(kind), 100);
    stats = new RandomEscapeModel(true);
    kdTree = new OnlineStats(featureSet.dimension);
  }

  @Override
  public final int flags() {
    // Bits 1 to 8 together, so it learns from fired and unfired waves alike.
    return 15;
  }

  @Override
  public final AimFactory factory(int i) {
    NearestStore buffer = featureSet.createStore();
    ShadowState table = new ShadowState();
    return new CircularAimFactory(this, table, buffer);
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
    return CircularKind.INSTANCE;
  }

  static {
    kind = FeatureSpec.kAccLatDir;
  }
}
