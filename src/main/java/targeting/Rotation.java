/*
 * An angle together with its sine and cosine, read by MutableVec2's rotation setters.
 */
package targeting;

public interface Rotation {

    double angle();

    double sin();

    double cos();
}
