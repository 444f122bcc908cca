/*
 * Live view of an IntObjectMap's values: size and each new iterator read the map at the time of
 * the call.
 */
package targeting;

import java.util.AbstractCollection;
import java.util.Iterator;

@SuppressWarnings({"rawtypes","unchecked"})
final class ValueCollection extends AbstractCollection {
	// Package-private so that ValueIterator can open the map's entryIterator.
	final IntObjectMap map;
	
	ValueCollection(IntObjectMap map) {
		this.map = map;
	}
	@Override
	public final int size() {
		return map.size();
	}
	@Override
	public final Iterator iterator() {
		return new ValueIterator(this);
	}
}
