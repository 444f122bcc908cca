/*
 * Maps int keys to objects by boxing each key into a HashMap, so every operation is the HashMap
 * one on an Integer key. The entry iterator walks the same entry set with a cursor that holds the
 * current entry, rather than the Iterator's hasNext and next pair.
 */
package targeting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.IntFunction;

/**
 * Hash-based int map, backed by a HashMap of boxed keys.
 */
@SuppressWarnings("rawtypes")
final class IntObjectHashMap implements MutableIntObjectMap {
    private final HashMap<Integer, Object> map;

    IntObjectHashMap() {
        this(16);
    }

    IntObjectHashMap(int capacity) {
        map = new HashMap<>(capacity);
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(int key) {
        return map.containsKey(key);
    }

    @Override
    public final Object get(int key) {
        return map.get(key);
    }

    @Override
    public final Object put(int key, Object value) {
        return map.put(key, value);
    }

    @Override
    public final Object remove(int key) {
        return map.remove(key);
    }

    @Override
    public final Object computeIfAbsent(int key, IntFunction factory) {
        // The IntFunction is adapted to a Function on the boxed key, which is unboxed again as it
        // is applied; a null result leaves the key absent, as HashMap.computeIfAbsent does.
        return map.computeIfAbsent(key, factory::apply);
    }

    @Override
    public final EntryIterator entryIterator() {
        Iterator<Map.Entry<Integer, Object>> it = map.entrySet().iterator();
        return new EntryIterator() {
            // The first entry is fetched up front, so hasNext is only a null test and key and
            // value read the cursor without moving it; each advance loads the next entry or null
            // at the end.
            private Map.Entry<Integer, Object> entry = it.hasNext() ? it.next() : null;

            @Override
            public boolean hasNext() {
                return entry != null;
            }

            @Override
            public int key() {
                // Unboxes the stored Integer; it cannot be null, since every key entered through
                // an int parameter.
                return entry.getKey();
            }

            @Override
            public Object value() {
                return entry.getValue();
            }

            @Override
            public void advance() {
                entry = it.hasNext() ? it.next() : null;
            }
        };
    }
}
