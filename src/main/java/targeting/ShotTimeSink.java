package targeting;

/**
 * Receives the power of a requested shot.
 */
public interface ShotTimeSink {

    /**
     * Takes the power of a shot requested for the next tick.
     */
    void recordPower(double power);

}
