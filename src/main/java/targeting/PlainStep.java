/*
 * Samples a point 120 from the position at the heading plus order quarter turns, with no boundary
 * adjustment.
 */
package targeting;

public final class PlainStep extends SampledResolver {
   public PlainStep(PathResolver resolver) {
      super(resolver);
   }

   @Override
   protected final Vec2 sample(MotionState state, double heading, int order) {
      return MathUtil.polarPointFast(state.getPosition(), heading + (double)order * (Math.PI / 2.0), 120.0);
   }
}
