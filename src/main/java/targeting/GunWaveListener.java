/*
 * Receives a GunWave for one robot as seen from another.
 */
package targeting;

public interface GunWaveListener extends Listener {
    void onWave(int robot, int other, GunWave wave);
}
