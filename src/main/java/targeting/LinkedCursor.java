package targeting;

/**
 * A stepper that is also a state iterator; {@code next2} returns {@link #nextCursor()}.
 */
public interface LinkedCursor extends Stepper, StateIterator {
    /**
     * The cursor that follows this one.
     */
    LinkedCursor nextCursor();


    @Override
    default Stepper next2() {
        return nextCursor();
    }
}
