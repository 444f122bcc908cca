/*
 * A model for each shooter and target pair, holding one Cell per SurfaceMode and choosing which
 * sources to blend for a prediction. Hit statistics set through applyFilter drive a hysteresis
 * switch. When the switch is on, the two surfing cells are combined with the flattener. When it is
 * off, they are combined with an aimer-based source, or that source is used alone when the danger
 * model's hit rate is high and the wave is slow.
 */
package targeting;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.function.Function;

final class SurfaceState implements WaveModel {
   final EnumMap cells = SurfaceMode.toMap((Function<SurfaceMode, Cell>) (mode) -> {
      Profile config = mode.config;
      return new Cell(config, config.features.createStore());
   });
   private int startX;
   private int startY;
   private WilsonInterval metrics;
   private boolean active = false;
   private PlanFactory factory;

   SurfaceState(PlanFactory factory, int startX, int startY) {
      this.factory = factory;
      this.startX = startX;
      this.startY = startY;
   }

   @Override
   public final void refresh() {
      Iterator iterator = this.cells.values().iterator();

      while(iterator.hasNext()) {
         Cell cell = (Cell)iterator.next();
         cell.clear();
      }

   }

   @Override
   public final int bucketCount() {
      // The bucket count follows only the adaptive cell's store.
      return ((Cell)this.cells.get(SurfaceMode.SURF_ADAPTIVE)).predictor.size();
   }

   @Override
   public final Estimate predictAt(BattleContext context, double offset) {
      // Switch the flattener on and off with hysteresis on the hit statistics.
      if (!this.active) {
         // Activation needs more than 100 samples and a rate above 0.07; for example, 150 samples
         // at a rate of 0.08 switch it on, but 80 samples do not.
         if (this.metrics != null && this.metrics.sampleSize > 100.0D && this.metrics.rate > 0.07D) {
            this.active = true;
         }
      } else if (this.metrics != null && (this.metrics.upper < 0.07D || this.metrics.rate < 0.05D)) {
         // Deactivation needs an upper bound under 0.07 or a rate under 0.05, so a rate of 0.06
         // with an upper bound of 0.09 stays active.
         this.active = false;
      }

      if (this.active) {
         return new CompositeEstimate(new Estimate[]{new CompositeEstimate(new Estimate[]{this.sourceFor(SurfaceMode.SURF_ADAPTIVE, context, false, WeightedAverageEstimator.DEFAULT_WEIGHTING), this.sourceFor(SurfaceMode.SURF_ANTI_RANDOM, context, false, WeightedAverageEstimator.DEFAULT_WEIGHTING)}), this.sourceFor(SurfaceMode.FLATTENER, context, true, PlanFactory.sharedWeighting)});
      } else {
         Estimate source;
         if (this.factory.aimer != null) {
            source = SourcePlanner.buildSource(this.factory.aimer, this.startX, this.startY, offset, context.robot, context.wave, context.sample);
            WilsonInterval stats;
            // The aimer source alone is returned only for a velocity below 217, at least one
            // danger sample, and a lower bound over 0.7 or a rate over 0.4.
            if (context.wave.velocity < 217.0D && this.factory.danger.getHitRateInterval().sampleSize >= 1.0D && ((stats = this.factory.danger.getHitRateInterval()).lower > 0.7D || stats.rate > 0.4D)) {
               return source;
            }
         } else {
            // Without an aimer the surfing pair is blended with an empty estimate.
            source = Estimate.EMPTY;
         }

         return new CompositeEstimate(new Estimate[]{new CompositeEstimate(new Estimate[]{this.sourceFor(SurfaceMode.SURF_ADAPTIVE, context, false, WeightedAverageEstimator.DEFAULT_WEIGHTING), this.sourceFor(SurfaceMode.SURF_ANTI_RANDOM, context, false, WeightedAverageEstimator.DEFAULT_WEIGHTING)}), source});
      }
   }

   @Override
   public final void applyFilter(WilsonInterval metrics) {
      this.metrics = metrics;
   }

   private Estimate sourceFor(SurfaceMode mode, BattleContext context, boolean flatten, WeightingFunction weighting) {
      return ((Cell)this.cells.get(mode)).makeSource(context, flatten, weighting);
   }
}
