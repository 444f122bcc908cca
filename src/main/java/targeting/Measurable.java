/*
 * Wave geometry that also yields a single measured value.
 */
package targeting;

public interface Measurable extends WaveGeometry {
    double measure();
}
