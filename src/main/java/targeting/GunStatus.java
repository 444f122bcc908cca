package targeting;

/**
 * Observe the robot's pending turn and move commands.
 */
public interface GunStatus {

    /**
     * True once setX has been called since the last status event.
     */
    boolean isBodyTurnSet();

    boolean isGunTurnSet();

    double getRadarTurnRemaining();

    Vector3 moveCommand();

}
