package targeting;

/**
 * Minimal interface for single-step motion updates.
 */
public interface MotionStepper {
    /**
     * Advances one step from the given state.
     *
     * @param m the current state
     *
     * @return the step to apply
     */
    Vector3 moveStep(MotionState m);

    /**
     * Always {@code true}; computed once when the interface is initialised.
     */
    boolean started = checkStarted();


    /**
     * Interface fields are static, so this runs once, when the interface is initialised.
     */
    private static boolean checkStarted() {
        // The lambda is built and then discarded; the result does not depend on it.
        MotionStepper stepper = state -> Vector3.ORIGIN;
        return true;
    }
}
