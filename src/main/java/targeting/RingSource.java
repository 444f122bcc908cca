package targeting;

public final class RingSource extends AbstractErrorModel {
   final RingGenerator generator;
   final double finalBearing;

   public RingSource(TrackSource sweep, int direction, MotionState state, Boundary bounds, RingGenerator generator) {
      super(sweep, direction, bounds);
      this.generator = generator;
      final Vector3 out = new Vector3();
      // One out vector is reused across every simulated step. The second argument is the live
      // bearing from the sweep center.
      this.simulate(state, s -> generator.apply(s, MathUtil.fastBearing(sweep.getCenter(), s.getPosition()), direction, out));
      // The bearing at the final simulated state is fixed here, and every iterator uses it.
      this.finalBearing = MathUtil.fastBearing(sweep.getCenter(), this.lastState.getPosition());
   }

   @Override
   public final AbstractSweepCursor createIterator() {
      return new RingSourceState(this);
   }
}
