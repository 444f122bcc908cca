/*
 * Wraps an estimate, passing its estimate through but reporting its own budget as the count.
 */
package targeting;

final class BudgetedSource implements Estimate {
   private final Estimate source;
   private int budget;

   BudgetedSource(Estimate source, int budget) {
      this.source = source;
      this.budget = budget;
   }

   @Override
   public final int count() {
      return this.budget;
   }

   @Override
   public final boolean update() {
      boolean updated;
      // The non-short-circuit & makes the source update on every call, and a successful update
      // lifts a zero budget to 1.
      if ((updated = this.source.update()) & this.budget == 0) {
         this.budget = 1;
      }

      return updated;
   }

   @Override
   public final PointSeries getEstimate() {
      return this.source.getEstimate();
   }
}
