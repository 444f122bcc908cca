/*
 * Builds one TurnStep, simulates the start state with it, and keeps it so each iterator starts
 * from a copy.
 */
package targeting;

public final class TurnSource extends AbstractErrorModel {
   final StepCursor segment;

   public TurnSource(TrackSource sweep, int dir, MotionState state, Boundary b, Vec2 center) {
      super(sweep, dir, b);
      this.segment = new TurnStep(dir, center, new ArcResolver(b), b);
      this.simulate(state, this.segment);
   }

   @Override
   public final AbstractSweepCursor createIterator() {
      return new TurnSourceState(this);
   }
}
