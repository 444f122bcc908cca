package targeting;

final class FeatureUpdater implements WaveRecorder {
   private double[] values;
   private double weight;

   FeatureUpdater(double[] values, double weight) {
      this.values = values;
      this.weight = weight;
   }

   @Override
   public final void recordAtTime(WaveModel model, double value, long time) {
   }

   @Override
   public final void applyUpdate(WaveModel model, double value) {
      FeatureState state = (FeatureState)model;
      // The residual gets the stored offset as its first argument and the applied value as its
      // second.
      state.predictor.add(this.values, new Residual(this.weight, value));
   }
}
