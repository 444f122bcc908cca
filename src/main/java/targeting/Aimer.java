package targeting;

/**
 * Steers its own motion state toward a target.
 */
public interface Aimer extends Stepper {

    /**
     * Advances the aimer's own state one step toward the target and returns that state.
     */
    MotionState aimAt(MotionState target);

    MotionState currentTarget();

}
