/*
 * An iterator whose stepper is a fresh copy of its source's TurnStep.
 */
package targeting;

final class TurnSourceState extends AbstractSweepCursor {
   TurnSourceState(TurnSource e) {
      super(e);
      this.stepper = e.segment.self();
   }
}
