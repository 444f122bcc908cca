package targeting;

/**
 * A motion state that also carries a count and an energy.
 */
public interface SweepState extends MotionState, Countable {
   @Override
   int getCount();

   double getEnergy();

   /** The same value as getEnergy. */
   default double energy() {
      return getEnergy();
   }
}
