/*
 * Receives a vector's components one at a time; Vector3.writeTo calls setZ, setX, then setY.
 */
package targeting;

public interface Vector3Sink {
    void setY(double value);

    void setX(double value);

    void setZ(double value);
}
