/*
 * Iterator over an IntObjectMap's values that walks the map's EntryIterator, opened at
 * construction.
 */
package targeting;

import java.util.Iterator;

@SuppressWarnings({"rawtypes", "unchecked"})
final class ValueIterator implements Iterator {
	private EntryIterator cursor;
	private ValueCollection collection; 
	
	ValueIterator(ValueCollection collection) {
		this.collection = collection;
		this.cursor = collection.map.entryIterator();
	}
	@Override
	public final boolean hasNext() {
		return this.cursor.hasNext();
	}
	@Override
	public final Object next() {
		// The value is read before advance, because the entry cursor points at the item to return.
		var value = cursor.value();
		cursor.advance();
		return value;
	}
	
}
