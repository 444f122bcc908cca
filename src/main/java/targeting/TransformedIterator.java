/*
 * Iterator that maps each source item through the function as it is read; hasNext defers to the
 * source, so no item is dropped or added.
 */
package targeting;

import java.util.Iterator;
import java.util.function.Function;

final class TransformedIterator implements Iterator {
	private final Iterator iterator;
	private final Function function;
	
	TransformedIterator(Iterator iterator, Function function) {
		this.iterator = iterator;
		this.function = function;
	}
	@Override
	public final boolean hasNext() {
		return iterator.hasNext();
	}
	@Override
	public final Object next() {
		return function.apply(iterator.next()); 
	}

}
