/*
 * A mutable motion state that a force vector can advance.
 */
package targeting;

public interface Integrator extends MutableState {
   void advance(Vector3 force);
}
