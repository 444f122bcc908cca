/*
 * CursorIterable whose cursor is the function applied to a fresh source iterator; the function
 * must return a Cursor, or the cast fails.
 */
package targeting;

import java.util.Iterator;
import java.util.function.Function;

final class TransformedCursorIterable implements CursorIterable {
	private final Iterable iterable;
	private final Function function;
	
	TransformedCursorIterable(Iterable iterable, Function function) {
		this.iterable = iterable;
		this.function = function;
	}
	@Override
	public final Cursor cursor() {
		return (Cursor) function.apply(iterable.iterator());
	}
	@Override
	public final Iterator iterator() {
		return cursor();
	}
}
