package targeting;

/**
 * Gun output commands.
 */
public interface PowerControl extends Vector3Sink {

    @Override
    void setZ(double z);

    @Override
    void setX(double x);

    /**
     * Turns the gun by the angle in radians.
     */
    void setTurnGun(double turn);

    /**
     * Turns the radar by the angle in radians.
     */
    void setTurnRadar(double turn);

}
