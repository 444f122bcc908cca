/*
 * Marker view over virtual-wave geometry that adds no members.
 */
package targeting;

public interface VirtualWaveView extends WaveGeometry {
}
