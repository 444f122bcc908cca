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
     * Passes a cooling rate to the robot.
     */
    void setCooling(double rate);

    void setHeat(double heat);

}
