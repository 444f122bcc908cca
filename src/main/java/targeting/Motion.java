package targeting;

public interface Motion extends Stepper, StateView, Integrator {
   Motion copy();

   @Override
   default Stepper next2() {
      return this.copy();
   }
}
