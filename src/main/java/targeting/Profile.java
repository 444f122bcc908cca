/*
 * Bundles an escape model, a featurizer config and the feature spec taken from the featurizer.
 * Shot bounds come from that spec. consumerFor returns a learner that clamps a value to those
 * bounds and adds it, with the cell's features, to the cell's store.
 */
package targeting;

import java.util.function.ObjDoubleConsumer;

public final class Profile {
   final RandomEscapeModel model;
   public final FeaturizerConfig features;
   private final FeatureSpec kind;

   public Profile(RandomEscapeModel model, FeaturizerConfig features) {
      this(model, features, ((ConfiguredFeaturizer)features.featurizer).config());
   }

   private Profile(RandomEscapeModel model, FeaturizerConfig features, FeatureSpec kind) {
      this.model = model;
      this.features = features;
      this.kind = kind;
   }

   public final ObjDoubleConsumer consumerFor(BattleContext context, double value) {
      ProfileBounds bounds = this.boundsFor(context);
      // Bounds are computed once per call and shared by the consumer. Its double argument becomes
      // the residual weight, while value gives the offset.
      return (ObjDoubleConsumer<Cell>) (cell, weight) -> {
         double[] features = cell.computeFeatures(context, bounds);
         double offset = this.model.clampedOffset(bounds, value);
         cell.predictor.add(features, new Residual(offset, weight));
      };
   }

   final ProfileBounds boundsFor(BattleContext context) {
      return ShotFactory.createShot(context, this.kind);
   }
}
