package targeting;

public final class RingSource extends AbstractErrorModel {
   final RingGenerator generator;
   final double length;

   public RingSource(TrackSource sweep, int direction, MotionState state, Boundary b, RingGenerator m) {
      super(sweep, direction, b);
      this.generator = m;
      final Vector3 out = new Vector3();
      // One out vector is reused across every simulated step. The second argument is the live
      // distance from the sweep center.
      this.simulate(state, s -> m.apply(s, MathUtil.fastBearing(sweep.getCenter(), s.getPosition()), direction, out));
      // The distance at the final simulated state is fixed here, and every iterator uses it.
      this.length = MathUtil.fastBearing(sweep.getCenter(), this.lastState.getPosition());
   }

   @Override
   public final AbstractSweepCursor createIterator() {
      return new RingSourceState(this);
   }
}
