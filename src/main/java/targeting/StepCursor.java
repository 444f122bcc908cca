package targeting;

/**
 * A {@link MotionStepper} that is its own {@link Stepper}; {@code nextStep} defaults to self.
 */
public interface StepCursor extends Stepper, MotionStepper {

    /**
     * Returns this component itself.
     *
     * @return this component
     */
    default StepCursor self() {
        return this;
    }


    @Override
    default Stepper nextStep() {
        return self();
    }
}
