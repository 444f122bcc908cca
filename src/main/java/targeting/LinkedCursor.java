package targeting;

/**
 * A stepper that is also a state iterator; {@code nextStep} returns {@link #nextCursor()}.
 */
public interface LinkedCursor extends Stepper, StateIterator {
    /**
     * The cursor that follows this one.
     */
    LinkedCursor nextCursor();


    @Override
    default Stepper nextStep() {
        return nextCursor();
    }
}
