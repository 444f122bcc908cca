/*
 * Adds up a danger score over a simulated movement by feeding each step into a strategy of its
 * own. A root policy starts at depth 0 with a fresh ProbeStrategy. Each forState call makes a
 * child that copies the strategy, carries over the running total and records the branching state
 * as origin. accept counts steps and, once a branch is finished, adds that branch's cost to total,
 * which getScore then reports.
 */
package targeting;

import java.util.List;

public final class DangerPolicy implements Policy, TimedPainter {
   private final RobotSnapshot source;
   private final List activeWaves;
   private final Strategy strategy;
   private double total;
   private final int depth;
   private final MovementState origin;
   private int steps;

   /**
    * Root constructor: zero total, depth 0, no origin and a step count of zero.
    */
   private DangerPolicy(RobotSnapshot source, List activeWaves, Strategy strategy) {
      this.source = source;
      this.activeWaves = activeWaves;
      this.strategy = strategy;
      this.total = 0.0;
      this.depth = 0;
      this.origin = null;
      this.steps = 0;
   }

   /**
    * The strategy is copied so that sibling branches never advance the same probe state, while
    * total keeps the parent's score so costs build up along the path.
    */
   private DangerPolicy(DangerPolicy parent, MovementState origin) {
      this.source = parent.source;
      this.activeWaves = parent.activeWaves;
      this.strategy = parent.strategy.copy();
      this.total = parent.total;
      this.depth = parent.depth + 1;
      this.origin = origin;
      this.steps = 0;
   }

   /**
    * Builds a root policy around a new ProbeStrategy over the given context.
    */
   public static DangerPolicy create(StatusSnapshot state, List activeWaves, List selectedWaves, StrategyContext context) {
      return new DangerPolicy(state, activeWaves, new ProbeStrategy(context));
   }

   @Override
   public final void configure(TargetEvaluator evaluator) {
      this.strategy.setFuture(evaluator);
   }

   @Override
   public final boolean accept(MotionState state, Vector3 target, Mapping mapping) {
      ++this.steps;
      boolean advanced = this.strategy.advance(state, mapping);
      // A branch ends at depth 1 as soon as the strategy advances, at any depth after 130 steps,
      // or when the strategy reports it is done; until then false is returned and nothing is
      // added.
      if (this.depth == 1 && advanced || this.steps >= 130 || this.strategy.isDone()) {
         double cost = this.strategy.getCost();
         // Only depth-2 branches also add the strategy's future cost.
         if (this.depth == 2) {
            cost += this.strategy.getFutureCost();
         }

         ValueSnapshot bullet;
         if (!SharedState.enabled && (bullet = WaveFinder.nearestRobot(this.origin.getPosition(), this.activeWaves)) != null) {
            Vec2 bulletPosition = bullet.getPosition();
            // Cost is scaled by 2.5 raised to distance(bullet, origin) / distance(bullet, now), so
            // moving toward the bullet raises it: with 200 and 100 the ratio is 2 and cost is
            // multiplied by 6.25.
            cost *= MathUtil.fastPow(2.5, MathUtil.distance(bulletPosition, this.origin.getPosition()) / MathUtil.distance(bulletPosition, state.getPosition()));
         }

         this.total += cost;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final Policy forState(MovementState state) {
      return new DangerPolicy(this, state);
   }

   @Override
   public final double getScore() {
      return this.total;
   }

   @Override
   public final void paint(ShapeRenderer renderer, long time) {
      if (this.strategy instanceof TimedPainter) {
         ((TimedPainter)this.strategy).paint(renderer, time);
      }
   }
}
