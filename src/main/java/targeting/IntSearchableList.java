/*
 * IntList with an indexOf search; contains is true exactly when indexOf does not return -1.
 */
package targeting;

import java.util.RandomAccess;

public interface IntSearchableList extends IntList, RandomAccess {
	int indexOf(int value);
	@Override
	default boolean contains(int value) {
		return indexOf(value) != -1;
	}
}
