package targeting;

/**
 * Function of two int keys, such as a source and a target robot id.
 */
@FunctionalInterface
public interface IntMap2D<T> {
    /**
     * Argument order matters: apply(a, b) and apply(b, a) may differ.
     */
    T apply(int a, int b);
}
