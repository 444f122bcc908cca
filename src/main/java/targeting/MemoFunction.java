package targeting;

import java.util.Collection;
import java.util.function.IntFunction;

/**
 * An IntFunction whose results are remembered and can be listed with values.
 */
public interface MemoFunction extends SizedCollection, IntFunction {
    Object apply(int key);

    Collection values();
}
