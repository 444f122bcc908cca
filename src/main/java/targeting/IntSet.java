/*
 * IntCollection that re-declares size and iterator as abstract and keeps IntCollection's default
 * contains.
 */
package targeting;

public interface IntSet extends IntCollection {
	@Override
	int size();
	@Override
	default boolean contains(int value) {
		return IntCollection.super.contains(value);
	}
	@Override
	IntIterator iterator();
}
