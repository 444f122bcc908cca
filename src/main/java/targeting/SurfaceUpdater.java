/*
 * Records one observation into a SurfaceState. Every timed record updates all cell histories and,
 * for values above 0.5, also teaches the flattener, while applyUpdate teaches the two surfing
 * modes.
 */
package targeting;

final class SurfaceUpdater extends BaseUpdater {
   SurfaceUpdater(BattleContext context, double weight) {
      super(context, weight);
   }

   @Override
   public final void recordAtTime(WaveModel model, double value, long time) {
      SurfaceState state = (SurfaceState)model;
      this.applyAll(time, state.cells);
      if (value > 0.5D) {
         this.applyKind(SurfaceMode.FLATTENER, value, state.cells);
      }
   }

   @Override
   public final void applyUpdate(WaveModel model, double value) {
      SurfaceState state = (SurfaceState)model;
      this.applyKind(SurfaceMode.SURF_ADAPTIVE, value, state.cells);
      this.applyKind(SurfaceMode.SURF_ANTI_RANDOM, value, state.cells);
   }
}
