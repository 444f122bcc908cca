/*
 * Marker view of a wave front that adds no members.
 */
package targeting;

public interface WaveFront extends WaveGeometry {
}
