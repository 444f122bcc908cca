/*
 * Int-keyed function that also exposes its size and computed values.
 */
package targeting;

import java.util.Collection;
import java.util.function.IntFunction;

public interface MemoFunction<T> extends SizedCollection, IntFunction<T> {
    T apply(int key);

    Collection<T> values();
}
