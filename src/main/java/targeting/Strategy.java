/*
 * The contract BaseStrategy implements: advance per state, accumulating cost until isDone; copy
 * makes a branch.
 */
package targeting;

public interface Strategy {
   Strategy copy();

   void setFuture(TargetEvaluator future);

   double getCost();

   default double getFutureCost() {
      return 0.0;
   }
   boolean advance(MotionState state, Mapping model);

   boolean isDone();
}
