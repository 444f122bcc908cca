/*
 * Carries a feature vector and offset captured at fire time. applyUpdate adds them to a
 * FeatureState's store as one residual weighted by the given value, while timed recording does
 * nothing.
 */
package targeting;

final class FeatureUpdater implements WaveRecorder {
   private double[] features;
   private double offset;

   FeatureUpdater(double[] features, double offset) {
      this.features = features;
      this.offset = offset;
   }

   @Override
   public final void recordAtTime(WaveModel model, double value, long time) {
   }

   @Override
   public final void applyUpdate(WaveModel model, double value) {
      FeatureState state = (FeatureState)model;
      state.predictor.add(this.features, new Residual(this.offset, value));
   }
}
