package targeting;

/**
 * A {@link Stepper2} that is its own {@link Stepper}; {@code nextStep} defaults to self.
 */
public interface StepCursor extends Stepper, Stepper2 {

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
