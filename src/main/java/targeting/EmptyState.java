/*
 * Wave model wrapping one Cell: refresh clears that cell's history, and the bucket count is the
 * cell store's size plus one.
 */
package targeting;

final class EmptyState implements WaveModel {
   Cell inner;

   EmptyState() {
      throw null;
   }

   @Override
   public final void refresh() {
      this.inner.clear();
   }

   @Override
   public final int bucketCount() {
      return this.inner.predictor.size() + 1;
   }

   @Override
   public final Estimate predictAt(BattleContext context, double offset) {
      throw null;
   }
}
