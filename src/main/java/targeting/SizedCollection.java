/*
 * Anything reporting a size gets isEmpty(), true exactly when size() returns 0.
 */
package targeting;

public interface SizedCollection {
    int size();
    default boolean isEmpty() { return size() == 0; }
}
