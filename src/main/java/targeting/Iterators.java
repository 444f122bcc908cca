/*
 * Static factories for lazy iterator views: concatenation, mapping and filtering wrap a source
 * without copying it, and only toList copies the items out. Each Iterable these factories build
 * creates a fresh wrapped iterator on every iterator() call, so a view can be iterated again as
 * long as its source can.
 */
package targeting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Iterators {
	public static Iterator emptyIterator() {
		return Collections.emptyIterator();
	}
	public static Iterable emptyIterable() {
		// The method reference serves as the Iterable and returns a new empty iterator on each
		// call.
		return Iterators::emptyIterator;
	}
	public static Iterator flatten(Iterator iterator) {
		return new ConcatenatedIterator(iterator);
	}
	public static Iterable concatIterables(Iterable... iterables) {
		return new ConcatenatedIterable(iterables);
	}
	public static Iterator concatIterators(Iterator... iterators) {
		return new ChainedIterator(iterators);
	}
	public static Iterator transform(Iterator iterator, Function f) {
		return new TransformedIterator(iterator, f);
	}
	public static Iterable transformIterable(Iterable iterable, Function f) {
		// Mapping is deferred: each new source iterator is wrapped in a TransformedIterator only
		// when iteration starts.
		return new TransformedIterable(iterable, (Function<Iterator, Iterator>) it -> transform(it, f));
	}
	public static Collection transformCollection(Collection collection, Function f) {
		return new TransformedCollection(collection, (Function<Iterator, Iterator>) it -> transform(it, f));
	}
	public static CursorIterable filter(Iterable iterable, Predicate predicate) {
		// Each cursor of the result skips rejected items and starts on a FilteringIterator that
		// has already found its first match.
		return new TransformedCursorIterable(iterable, (Function<Iterator, Cursor>) it -> new FilteringIterator(it, predicate));
	}
	
	public static List toList(Iterable iterable) {
		List list = new ArrayList();
		for (var object : iterable)
			list.add(object);
		return list;
	}
}
