/*
 * Int-keyed map backed by a plain array, so lookup is a single index read and keys must be
 * non-negative. put grows the array and keeps count equal to the number of non-null slots; remove,
 * removeAt and clear keep that count too. values and entryIterator walk the same slots.
 */
package targeting;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.IntFunction;

/**
 * Int map whose key is the slot index; a null slot means absent. Grows on put.
 */
@SuppressWarnings("rawtypes")
final class ArrayIntObjectMap implements MutableIntObjectMap {
    Object[] slots;
    int count;

    ArrayIntObjectMap(int capacity) {
        slots = new Object[capacity];
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void clear() {
        Arrays.fill(slots, null);
        count = 0;
    }

    @Override
    public final Object get(int key) {
        // A key past the end reads as absent rather than failing, but a negative key throws
        // ArrayIndexOutOfBoundsException.
        return key < slots.length ? slots[key] : null;
    }

    @Override
    public final Object put(int key, Object value) {
        if (key >= slots.length) {
            // Growth at least doubles the array, or jumps straight to the key: with length 4, key
            // 10 gives max(11, 8) = 11 slots.
            slots = Arrays.copyOf(slots, Math.max(key + 1, slots.length << 1));
        }
        Object old = slots[key];
        slots[key] = value;
        // count moves only when a slot turns between null and non-null, so putting null acts as a
        // removal and overwriting a value leaves count alone.
        if (old == null && value != null) {
            ++count;
        } else if (old != null && value == null) {
            --count;
        }
        return old;
    }

    @Override
    public final Object remove(int key) {
        Object old = get(key);
        if (old != null) {
            removeAt(key);
        }
        return old;
    }

    final void removeAt(int index) {
        if (slots[index] != null) {
            slots[index] = null;
            --count;
        }
    }

    @Override
    public final Object computeIfAbsent(int key, IntFunction factory) {
        Object value = get(key);
        // A factory that returns null leaves the map unchanged, and null is returned.
        if (value == null && (value = factory.apply(key)) != null) {
            put(key, value);
        }
        return value;
    }

    @Override
    public final Collection values() {
        return new NonNullCollection(this);
    }

    @Override
    public final EntryIterator entryIterator() {
        NonNullIterator keys = new NonNullIterator(this);
        return new EntryIterator() {
            // -1 marks the end, which is safe because a real key is never negative.
            private int key = keys.hasNext() ? keys.next() : -1;

            @Override
            public boolean hasNext() {
                return key != -1;
            }

            @Override
            public int key() {
                return key;
            }

            @Override
            public Object value() {
                // The value is read from the live array, so a put made during iteration shows
                // through.
                return slots[key];
            }

            @Override
            public void advance() {
                key = keys.hasNext() ? keys.next() : -1;
            }
        };
    }
}
