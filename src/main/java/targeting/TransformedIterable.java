/*
 * Iterable whose each iterator comes from applying the function to a fresh source iterator; the
 * function must return an Iterator.
 */
package targeting;

import java.util.Iterator;
import java.util.function.Function;

final class TransformedIterable implements Iterable {
	private final Iterable iterable;
	private final Function function;
	
	TransformedIterable(Iterable iterable, Function function) {
		this.iterable = iterable;
		this.function = function;
	}
	@Override
	public final Iterator iterator() {
		return (Iterator) function.apply(iterable.iterator());
	}
}
