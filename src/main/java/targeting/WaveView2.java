package targeting;

/**
 * Marker view over wave geometry.
 */
public interface WaveView2 extends WaveGeometry {
}
