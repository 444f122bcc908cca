/*
 * A copyable motion whose next step defaults to a fresh copy.
 */
package targeting;

public interface Motion extends Stepper, StateView, Integrator {
   Motion copy();

   @Override
   default Stepper nextStep() {
      return this.copy();
   }
}
