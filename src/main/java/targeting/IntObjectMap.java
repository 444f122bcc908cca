/*
 * Int-keyed map read API whose default contains and get walk entryIterator from the start until a
 * key matches, and whose values() wraps the map in a ValueCollection view. get returns null for an
 * absent key, so contains is what tells an absent key from a null value.
 */
package targeting;

import java.util.Collection;

@SuppressWarnings("rawtypes")
public interface IntObjectMap extends SizedCollection {
	public int size();
	public default boolean contains(int key) {
		for (var it = entryIterator(); it.hasNext(); it.advance())
			if (it.key() == key) return true;
		return false;
	}
	public default Object get(int key) {
		for (var it = entryIterator(); it.hasNext(); it.advance())
			if (it.key() == key) return it.value();
		return null;
	}
	public default Collection values() {
		return new ValueCollection(this);
	}
	public EntryIterator entryIterator();
}
