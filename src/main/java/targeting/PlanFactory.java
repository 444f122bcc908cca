package targeting;

/**
 * Wires surf-style state and updaters to the aimer and danger settings. The Gaussian weighting is
 * shared by all instances.
 */
public final class PlanFactory implements WaveStatsProvider {
   static final GaussianWeighting sharedCache = new GaussianWeighting();
   final Aimer2 provider;
   final DangerModel settings;

   public PlanFactory(Aimer2 provider, DangerModel settings) {
      this.provider = provider;
      this.settings = settings;
   }

   @Override
   public final WaveModel statsFor(int startX, int startY) {
      return new SurfaceState(this, startX, startY);
   }

   @Override
   public final WaveRecorder recordStatsAt(BattleContext context, double weight) {
      return new SurfaceUpdater(context, weight);
   }
}
