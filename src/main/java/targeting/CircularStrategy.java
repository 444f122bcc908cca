/*
 * Configures the circular gun: its feature spec, featurizer, random-escape model, and the running
 * prior that every factory's createAim feeds. flags 15 is the sum of all four outcome codes
 * DuelGun assigns. factory builds a fresh store and ShadowState on each call, so every returned
 * factory learns on its own.
 */
package targeting;

import java.util.Arrays;

public final class CircularStrategy implements DuelGun.Strategy {
  static final FeatureSpec featureSpec;
  final FeaturizerConfig featureSet;
  final RandomEscapeModel stats;
  final SampleStats prior;

  public CircularStrategy() {
    featureSet = new FeaturizerConfig(new CircularFeatures(featureSpec), 100);
    stats = new RandomEscapeModel(true);
    prior = new OnlineStats(featureSet.dimension);
  }

  @Override
  public final int flags() {
    return 15;
  }

  @Override
  public final AimFactory factory(int i) {
    NearestStore store = featureSet.createStore();
    ShadowState table = new ShadowState();
    return new CircularAimFactory(this, table, store);
  }

  @Override
  public final void printStats() {
    String classname = getClass().getSimpleName();
    String variance = Arrays.toString(prior.variance());
    String sampleVariance = Arrays.toString(prior.sampleVariance());
  }

  @Override
  public final Kind kind() {
    return CircularKind.INSTANCE;
  }

  static {
    featureSpec = FeatureSpec.kAccLatDir;
  }
}
