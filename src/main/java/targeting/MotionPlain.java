/*
 * A motion with no boundary that steps through applyForce, so a body at rest under zero force only
 * has its time advanced.
 */
package targeting;

public final class MotionPlain extends MotionBase implements Motion {
   public MotionPlain() {
   }

   public MotionPlain(MotionState state) {
      this.setFrom(state);
   }

   @Override
   public final void advance(Vector3 force) {
      this.applyForce(force);
   }

   private MotionPlain duplicate() {
      return new MotionPlain(this);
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
