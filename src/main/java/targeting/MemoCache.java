/*
 * Caches the results of an int-keyed factory in an ArrayIntObjectMap, computing each value on its
 * first request. The constructors funnel into one: a Supplier becomes a function that ignores the
 * key, and the default capacity is 16.
 */
package targeting;

import java.util.Collection;
import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class MemoCache implements MemoFunction {
    private final MutableIntObjectMap backing;
    private final IntFunction factory;

    private MemoCache(MutableIntObjectMap backing, IntFunction factory) {
        this.factory = factory;
        this.backing = backing;
    }

    public MemoCache(int capacity, IntFunction factory) {
        this(capacity, factory, (byte) 0);
    }

    private MemoCache(int capacity, IntFunction factory, byte ignored) {
        this(new ArrayIntObjectMap(capacity), factory);
    }

    public MemoCache(Supplier factory) {
        this(key -> factory.get());
    }

    public MemoCache(IntFunction factory) {
        this(16, factory);
    }

    public final int size() {
        return backing.size();
    }

    public final Object apply(int key) {
        Object value;

        // A null from the map means absent, so a factory that returns null is called again on
        // every lookup.
        if ((value = backing.get(key)) == null) {
            value = factory.apply(key);
            backing.put(key, value);
        }

        return value;
    }

    public final Collection values() {
        return backing.values();
    }
}
