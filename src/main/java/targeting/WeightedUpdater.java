/*
 * Records its fixed context and weight into the cell of an EmptyState at a given time;
 * recordAtTime ignores the value passed to it.
 */
package targeting;

final class WeightedUpdater implements WaveRecorder {
   private BattleContext input;
   private double weight;

   WeightedUpdater(BattleContext input, double weight) {
      this.input = input;
      this.weight = weight;
   }

   @Override
   public final void recordAtTime(WaveModel model, double value, long time) {
      EmptyState state = (EmptyState)model;
      state.inner.recordAt(time, this.input, this.weight);
   }

   @Override
   public final void applyUpdate(WaveModel model, double value) {
      throw null;
   }
}
