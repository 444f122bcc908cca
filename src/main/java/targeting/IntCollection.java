package targeting;

import java.util.function.IntConsumer;

/**
 * Collection of primitive ints; the defaults walk iterator().
 */
public interface IntCollection extends SizedCollection {
	IntIterator iterator();
	/**
	 * A linear scan that ends at the first match.
	 */
	default boolean contains(int value) {
		for (var it = iterator(); it.hasNext();)
			if (it.next() == value) return true;
		return false;
	}
	/**
	 * True when every value of this collection is also in col.
	 */
	default boolean isSubsetOf(IntCollection col) {
		// An empty collection is a subset of any col; each value costs one contains scan of col.
		for (var it = iterator(); it.hasNext();)
			if (!col.contains(it.next())) return false;
		return true;
	}
	default void forEach(IntConsumer c) {
		for (var it = iterator(); it.hasNext();)
			c.accept(it.next());
	}
}
