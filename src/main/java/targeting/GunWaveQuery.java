/*
 * Lookup of stored GunWaves per robot pair: near a time, or the latest.
 */
package targeting;

public interface GunWaveQuery {
    GunWave findWaveAt(int robot, int other, long time);

    GunWave getWaveEntry(int robot, int other);
}
