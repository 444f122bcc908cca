package targeting;

/**
 * A value that yields a following step.
 */
public interface Stepper {
    /**
     * Returns the next step.
     * 返回下一步。
     */
    Stepper nextStep();
}
