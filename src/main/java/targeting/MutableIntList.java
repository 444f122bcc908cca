/*
 * Mutable int list in which swap and reverse are built on get and set, and iteration uses a
 * MutableIntListIterator.
 */
package targeting;

public interface MutableIntList extends MutableIntCollection, IntList {
	@Override
	int size();
	@Override 
	int get(int index);
	void set(int index, int value);
	boolean add(int value);
	default int removeLast() {
		// This default rejects removal, so MutableIntListIterator.remove fails unless a list
		// overrides it.
		throw new UnsupportedOperationException();
	}
	@Override
	default MutableIntIterator mutableIterator() {
		return new MutableIntListIterator(this);
	}
	
	default void swap(int i, int j) {
		var temp = get(i);
		set(i, get(j));
		set(j, temp);
	}
	default void reverse() {
		int c = size();
		// Pairs are swapped while 2i < size: size 4 gives (0,3) and (1,2), and size 5 gives (0,4),
		// (1,3) and a no-op (2,2).
		for (int i = 0; (i << 1) < c; ++i)
			swap(i, c - 1 - i);
	}
	@Override
	default IntIterator iterator() { 
		return mutableIterator();
	}
}
