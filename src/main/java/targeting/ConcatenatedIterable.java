/*
 * Iterable that chains several iterables end to end; each iterator() call maps the stored
 * iterables to fresh iterators lazily and hands them to ConcatenatedIterator.
 */
package targeting;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

final class ConcatenatedIterable implements Iterable {
	private final List iterables;
	
	ConcatenatedIterable(Iterable... iterables) {
		// Arrays.asList wraps the varargs array without copying it, so later writes to that array
		// show through.
		this(Arrays.asList(iterables));
	}
	private ConcatenatedIterable(List iterables) {
		this.iterables = iterables;
	}
	@Override
	public final Iterator iterator() {
		return new ConcatenatedIterator(Iterators.transform(iterables.iterator(), (Function<Iterable, Iterator>) Iterable::iterator));
	}
}
