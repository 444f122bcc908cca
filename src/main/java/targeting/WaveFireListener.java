/*
 * Receives each detected fire interval and, optionally, the quiet intervals between them.
 */
package targeting;

public interface WaveFireListener extends Listener {
    void onWaveFired(int owner, BulletWave wave);

    default void onWaveTick(int owner, long fromTime, long toTime) {
    }
}
