/*
 * Marker view over wave geometry for timing that adds no members.
 */
package targeting;

public interface WaveTimeView extends WaveGeometry {
}
