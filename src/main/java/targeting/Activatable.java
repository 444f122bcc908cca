/*
 * Wave geometry that can also report whether it is still active.
 */
package targeting;

public interface Activatable extends WaveGeometry {
    boolean isActive();
}
