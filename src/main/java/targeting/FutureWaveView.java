/*
 * Marker view over wave geometry that adds no members.
 */
package targeting;

public interface FutureWaveView extends WaveGeometry {
}
