/*
 * Turns the slot indexes produced by NonNullIterator into the values stored in those slots; remove
 * passes the last returned index to the map's removeAt through the index iterator.
 */
package targeting;

import java.util.Iterator;

final class NonNullCollectionIterator implements Iterator {
    private NonNullCollection collection;
    private final MutableIntIterator iterator;

    NonNullCollectionIterator(NonNullCollection nonNullCollection) {
        collection = nonNullCollection;
        iterator = new NonNullIterator(collection.source);
    }

    public final boolean hasNext() {
        return iterator.hasNext();
    }

    public final Object next() {
        return collection.source.slots[iterator.nextInt()];
    }

    public final void remove() {
        iterator.remove();
    }
}
