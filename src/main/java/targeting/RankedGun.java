/*
 * Wave event handler that also reports a numeric rank.
 */
package targeting;

public interface RankedGun extends WaveEventHandler {
    double rank();
}
