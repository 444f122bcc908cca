/*
 * Collection view whose size is the source's size and whose iterator is the function applied to a
 * fresh source iterator; the size stays correct only if that function yields one item per source
 * item.
 */
package targeting;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

final class TransformedCollection extends AbstractCollection {
	private final Collection collection;
	private final Function function;
	
	TransformedCollection(Collection collection, Function function) {
		this.collection = collection;
		this.function = function;
	}
	@Override
	public final int size() {
		return collection.size();
	}
	@Override
	public final Iterator iterator() {
		return (Iterator) function.apply(collection.iterator());
	}
}
