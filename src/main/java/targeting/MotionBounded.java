/*
 * A motion that steps with applyForce and, when the new position falls outside the boundary, moves
 * back to the previous position and stops. It keeps the new heading and the advanced time. Copies
 * share the same bounds object.
 */
package targeting;

public final class MotionBounded extends MotionBase implements Motion {
   private final Boundary bounds;

   public MotionBounded(Boundary bounds, MotionState state) {
      this.bounds = bounds;
      this.setFrom(state);
   }

   @Override
   public final void advance(Vector3 force) {
      double px = this.position.x;
      double py = this.position.y;
      this.applyForce(force);
      if (!this.bounds.contains(this.position)) {
         this.speed = 0.0;
         this.position.set(px, py);
      }

   }

   private MotionBounded duplicate() {
      return new MotionBounded(this.bounds, this);
   }

   @Override
   public final Motion copy() {
      return this.duplicate();
   }

   @Override
   public final Stepper nextStep() {
      return this.duplicate();
   }
}
