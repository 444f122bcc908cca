package targeting;

/**
 * Creates aimers for a motion state.
 */
public interface AimerFactory {

    /**
     * Builds an aimer that starts from the given motion state.
     */
    Aimer createAimer(MotionState state);

}
