/*
 * Samples a point 120 from the position at the heading plus order quarter turns, then lets
 * BoundaryRules adjust it against the bounds using order.
 */
package targeting;

public final class OffsetStep extends SampledResolver {
   private final Boundary bounds;

   public OffsetStep(PathResolver resolver, Boundary bounds) {
      super(resolver);
      this.bounds = bounds;
   }

   @Override
   protected final Vec2 sample(MotionState state, double heading, int order) {
      Vec2 pos = state.getPosition();
      Point point = MathUtil.polarPointFast(pos, heading + (double)order * (Math.PI / 2.0), 120.0);
      BoundaryRules.slideAlongOrbit(point, pos, order, this.bounds);
      return point;
   }
}
