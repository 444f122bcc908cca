/*
 * Wave model holding one store. A prediction rescales each stored offset to the current shot
 * bounds and weights it by its residual weight, and refresh does nothing.
 */
package targeting;

import java.util.function.ToDoubleFunction;

final class FeatureState implements WaveModel {
   final NearestStore predictor;
   private FeatureFactory owner;

   FeatureState(FeatureFactory owner, NearestStore predictor) {
      this.owner = owner;
      this.predictor = predictor;
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final int bucketCount() {
      return this.predictor.size();
   }

   @Override
   public final Estimate predictAt(BattleContext context, double offset) {
      ProfileBounds bounds = ShotFactory.createShot(context, FeatureFactory.featureSpec);
      return new WeightedAverageEstimator(this.predictor, (ToDoubleFunction<Residual>) (residual) -> {
         return this.owner.model.scaledOffset(bounds, residual.offset);
      }, (ToDoubleFunction<Residual>) (residual) -> {
         return residual.weight;
      }, LazySuppliers.memoize(() -> {
         return this.owner.extract(context);
      }));
   }
}
