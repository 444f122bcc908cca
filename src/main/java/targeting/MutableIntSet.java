/*
 * Mutable int set that re-declares inherited members so that each one resolves explicitly:
 * contains comes from IntSet, removeValue from MutableIntCollection, and iterator returns
 * mutableIterator.
 */
package targeting;

public interface MutableIntSet extends IntSet, MutableIntCollection {
	int size();
	@Override
	default boolean contains(int value) {
		return IntSet.super.contains(value);
	}
	boolean add(int value);
	@Override
	default boolean removeValue(int value) {
		return MutableIntCollection.super.removeValue(value);
	}
	@Override
	MutableIntIterator mutableIterator();
	@Override
	default IntIterator iterator() { 
		return mutableIterator();
	}
	
}
