/*
 * IntCollection whose default clear and removeValue work only through mutableIterator, and whose
 * iterator() returns that same mutable iterator.
 */
package targeting;

public interface MutableIntCollection extends IntCollection {
	MutableIntIterator mutableIterator();
	default void clear() {
		for (var it = mutableIterator(); it.hasNext();) 
			it.remove();
	}
	default boolean removeValue(int value) {
		// Only the first occurrence is removed; the return value reports whether one was found.
		for (var it = mutableIterator(); it.hasNext();)
			if (it.next() == value) {
				it.remove();
				return true;
			}
		return false;
	}
	@Override
	default IntIterator iterator() { 
		return mutableIterator();
	}
}
