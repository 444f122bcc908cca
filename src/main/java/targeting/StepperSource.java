/*
 * A paintable source that hands out a SegmentView.
 */
package targeting;

public interface StepperSource extends Paintable {
   SegmentView getStepper();
}
