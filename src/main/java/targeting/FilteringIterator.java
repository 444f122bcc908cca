/*
 * Cursor that yields only the source items the predicate accepts; the next match is found ahead of
 * time and held in next, so hasNext is a plain null test.
 */
package targeting;

import java.util.Iterator;
import java.util.function.Predicate;

final class FilteringIterator implements Cursor {
	private final Iterator source;
	private final Predicate predicate;
	private Object next;
	
	FilteringIterator(Iterator source, Predicate predicate) {
		this.source = source;
		this.predicate = predicate;
		// The first match is found at construction, so hasNext and current work before any call to
		// next().
		advance();
	}
	@Override
	public final boolean hasNext() {
		return next != null;
	}

	@Override
	public final Object current() {
		return next;
	}

	@Override
	public final void advance() {
		while (source.hasNext()) {
			var value = source.next();
			if (predicate.test(value)) {
				next = value;
				return;
			}
		}
		// null marks that the source is exhausted, and that ends iteration.
		next = null;
	}

}
