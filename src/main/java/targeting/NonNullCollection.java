/*
 * Live collection view of an ArrayIntObjectMap's non-null slots; size comes from the map's count
 * and iteration from its slots.
 */
package targeting;

import java.util.AbstractCollection;
import java.util.Iterator;

final class NonNullCollection extends AbstractCollection {
    final ArrayIntObjectMap source;

    NonNullCollection(ArrayIntObjectMap map) {
        this.source = map;
    }

    public final Iterator iterator() {
        return new NonNullCollectionIterator(this);
    }

    public final int size() {
        return source.count;
    }
}
