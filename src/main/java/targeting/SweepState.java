package targeting;

/**
 * A motion state that also carries a count and a sweep value.
 */
public interface SweepState extends MotionState, Countable {
   @Override
   int getCount();

   double getSweep();

   /** For a robot state the sweep slot holds its energy. */
   default double energy() {
      return getSweep();
   }
}
