/*
 * Adds a broken flag to wave geometry: markBroken sets it and isBroken reads it.
 */
package targeting;

public interface BreakableWave extends WaveGeometry {
    boolean isBroken();

    void markBroken();
}
