/*
 * A motion with no boundary that integrates on every call through applyForceRaw, so even a body at
 * rest under zero force takes a full step.
 */
package targeting;

public final class MotionInertial extends MotionBase implements Motion {
   public MotionInertial() {
   }

   public MotionInertial(MotionState state) {
      this.setFrom(state);
   }

   @Override
   public final void advance(Vector3 force) {
      this.applyForceRaw(force);
   }

   private MotionInertial duplicate() {
      return new MotionInertial(this);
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
