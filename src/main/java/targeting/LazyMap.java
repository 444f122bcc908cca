package targeting;

import java.util.HashMap;
import java.util.function.Function;

/**
 * Creates each key's value with the factory on its first lookup and keeps it for later ones.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LazyMap implements Mapping {
    private final HashMap values = new HashMap();
    private final Function factory;

    public LazyMap(Function factory) {
        this.factory = factory;
    }

    @Override
    public final Object apply(Object key) {
        // If the factory returns null, nothing is stored and the factory runs again on the next
        // lookup.
        return values.computeIfAbsent(key, factory);
    }
}
