/*
 * Iterable whose iterator is a Cursor, so callers can read current() before advancing.
 */
package targeting;

import java.util.Iterator;

public interface CursorIterable extends Iterable {
	Cursor cursor();
	@Override
	default Iterator iterator() {
		return cursor();
	}
}
