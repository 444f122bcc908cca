/*
 * Iterator over the items of a sequence of iterators; current is kept on an iterator that still
 * has items, or is null once the sequence is spent.
 */
package targeting;

import java.util.Iterator;

final class ConcatenatedIterator implements Iterator {
	private final Iterator iterators;
	private Iterator current;
	
	ConcatenatedIterator(Iterator iterators) {
		this.iterators = iterators;
		if (this.iterators.hasNext()) {
			current = (Iterator) this.iterators.next();
			// Leading empty iterators are skipped, so hasNext only needs to test current.
			current = advanceToNext();
		}
	}
	/**
	 * Returns the first iterator from current onward that has items, pulling more from the source
	 * as needed, e.g. [], [], [a] yields the third; returns null when the source runs out.
	 */
	private Iterator advanceToNext() {
		for (var it = current;;)
			if (it.hasNext()) return it; 
			else if (iterators.hasNext()) it = (Iterator) iterators.next(); 
			else return null;
	}
	@Override
	public final boolean hasNext() {
		return current != null && current.hasNext();
	}
	@Override
	public final Object next() {
		var value = current.next();
		current = advanceToNext();
		return value;
	}
}
