package targeting;

/**
 * Reports fires, and optionally intervals in which no fire was detected.
 */
public interface FireListener2 extends Listener {
    void onWaveFired(int owner, BulletWave wave);

    default void onWaveTick(int owner, long fromTime, long toTime) {
    }
}
