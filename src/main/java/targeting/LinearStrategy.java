/*
 * Configures the linear gun like the circular one, with LinearFeatures and a prior fed by every
 * createAim. flags 8 is DuelGun's code for fired without a hit. Each factory call builds a fresh
 * store and ShadowState.
 */
package targeting;

import java.util.Arrays;

public final class LinearStrategy implements DuelGun.Strategy {
  static final FeatureSpec featureSpec;
  final FeaturizerConfig featureSet;
  final RandomEscapeModel stats;
  final SampleStats prior;

  public LinearStrategy() {
    featureSet = new FeaturizerConfig(new LinearFeatures(featureSpec), 100);
    stats = new RandomEscapeModel(true);
    prior = new OnlineStats(featureSet.dimension);
  }

  @Override
  public final int flags() {
    return 8;
  }

  @Override
  public final AimFactory factory(int i) {
    NearestStore store = featureSet.createStore();
    ShadowState table = new ShadowState();
    return new LinearAimFactory(this, table, store);
  }

  @Override
  public final void printStats() {
    String classname = getClass().getSimpleName();
    String variance = Arrays.toString(prior.variance());
    String sampleVariance = Arrays.toString(prior.sampleVariance());
  }

  @Override
  public final Kind kind() {
    return LinearKind.INSTANCE;
  }

  static {
    featureSpec = FeatureSpec.kAccLatDir;
  }
}
