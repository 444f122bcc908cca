package targeting;

/**
 * Observe gun readiness and thermal state.
 */
public interface GunStatus {

    /**
     * True once setX has been called since the last status event.
     */
    boolean isFiring();

    boolean isCooling();

    double heat();

    Vector3 gunPosition();

}
