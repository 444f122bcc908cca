/*
 * Value read back as an object and set from a double.
 */
package targeting;

public interface Adjustable {
    Object getValue();

    void setValue(double value);
}
