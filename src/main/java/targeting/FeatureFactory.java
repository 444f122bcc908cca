/*
 * Provides wave models backed by one nearest-neighbour store of features from FeatureExtractor.
 * statsFor gives each call a fresh FeatureState with its own store. recordStatsAt builds a
 * FeatureUpdater that carries the features and clamped offset captured now, and applyUpdate writes
 * them into the store later.
 */
package targeting;

import java.util.Arrays;

/**
 * Uses a single velocity-direction feature spec for all shots. A prior tracks per-dimension statistics
 * sized to the feature dimension.
 */
public final class FeatureFactory implements WaveStatsProvider {
   static final FeatureSpec featureSpec;
   final RandomEscapeModel model;
   private final FeaturizerConfig features;
   private final SampleStats prior;

   public FeatureFactory() {
      super();
      this.model = new RandomEscapeModel(false);
      this.features = new FeaturizerConfig(new FeatureExtractor(), 50);
      this.prior = new OnlineStats(this.features.dimension);
   }

   @Override
   public final WaveModel statsFor(int startX, int startY) {
      return new FeatureState(this, this.features.createStore());
   }

   @Override
   public final WaveRecorder recordStatsAt(BattleContext context, double value) {
      // The offset is clamped against bounds built from the shared featureSpec, the same spec
      // FeatureState uses to rescale offsets when predicting.
      double offset = this.model.clampedOffset(ShotFactory.createShot(context, featureSpec), value);
      return new FeatureUpdater(this.extract(context), offset);
   }

   @Override
   public final void reset() {
      this.getClass().getSimpleName();
      double[] values = this.prior.variance();
      Arrays.toString(values);
      values = this.prior.sampleVariance();
      Arrays.toString(values);
   }

   final double[] extract(BattleContext context) {
      return ((FeatureVectorSource)this.features.featurizer).extract(context.robot, context.wave);
   }

   static {
      featureSpec = FeatureSpec.kVelLatDir;
   }
}
