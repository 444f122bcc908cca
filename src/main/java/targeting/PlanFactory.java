/*
 * Creates a SurfaceState for each shooter and target pair and a SurfaceUpdater for each
 * observation. SurfaceState reads the aimer and danger model when it chooses its sources.
 */
package targeting;

public final class PlanFactory implements WaveStatsProvider {
   /**
    * One Gaussian weighting shared by all flattener sources.
    */
   static final GaussianWeighting sharedWeighting = new GaussianWeighting();
   final SeriesAimer aimer;
   final DangerModel danger;

   public PlanFactory(SeriesAimer aimer, DangerModel danger) {
      this.aimer = aimer;
      this.danger = danger;
   }

   @Override
   public final WaveModel statsFor(int shooter, int target) {
      return new SurfaceState(this, shooter, target);
   }

   @Override
   public final WaveRecorder recordStatsAt(BattleContext context, double weight) {
      return new SurfaceUpdater(context, weight);
   }
}
