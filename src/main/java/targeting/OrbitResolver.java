/*
 * Aims a point 120 units from the robot at an angle turned off the bearing to the center. It then
 * keeps that point inside the boundary by sliding along the orbit and pushing away from the
 * center, and passes it to the delegated resolver to get the movement vector.
 */
package targeting;

public final class OrbitResolver extends DelegatingResolver implements ArcStrategy {
   private final Boundary boundary;

   public OrbitResolver(PathResolver resolver, Boundary boundary) {
      super(resolver);
      this.boundary = boundary;
   }

   @Override
   public final Vector3 place(MotionState state, Vec2 center, int direction, int orbitDirection, double factor, Point target) {
      if (direction == 0) {
         // A zero direction gives a copy of ORIGIN, so no point is aimed at.
         return new Vector3(Vector3.ORIGIN);
      } else {
         Vec2 position;
         // The quarter turn is scaled by 500/distance, bounded below by 0.9 and above by factor,
         // so a nearer center turns the aim further from the bearing.
         double angle = MathUtil.fastBearing(position = state.getPosition(), center) - (double)direction * (Math.PI / 2.0 * MathUtil.clampBounds(0.9, 500.0 / MathUtil.distance(position, center), factor));
         target.setPolarFast(position, angle, 120.0);
         BoundaryRules.slideAlongOrbit(target, position, orbitDirection, this.boundary);
         BoundaryRules.repelFromCenter(target, this.boundary);
         return this.resolve(state, target);
      }
   }
}
