/*
 * A sweep state with inner and outer radii whose count defaults to zero.
 */
package targeting;

public interface RadialSpan extends SweepState {
   @Override
   default int getCount() {
      return 0;
   }

   double getInnerRadius();

   double getOuterRadius();
}
