/*
 * Fixed-size List over an Object array kept without copying; AbstractList supplies the remaining
 * methods, so set, add and remove throw UnsupportedOperationException.
 */
package targeting;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;

@SuppressWarnings({"unchecked", "rawtypes"})
final class ObjectArrayList extends AbstractList implements ObjectList, Serializable, RandomAccess {
	private final Object[] elements;
	
	ObjectArrayList(Object[] elements) { this.elements = elements; }
	@Override
	public final int size() { return elements.length; }
	@Override
	public final Object[] toArray() {
		// The result is a copy, so writing to it leaves the list unchanged.
		return elements.clone();
	}
	// Follows the Collection.toArray(T[]) contract: an array that is too short gives a new one of
	// a's runtime type; otherwise the items are copied in, and if there is room a[size] is set to
	// null, e.g. size 2 into length 4 gives [x, y, null, old].
	@Override
	public final Object[] toArray(Object[] a) {
		var size = size();
		if (a.length < size) {
			return Arrays.copyOf(elements, size, a.getClass());
		} else {
			System.arraycopy(elements, 0, a, 0, size);
			if (a.length > size)
				a[size] = null;
			return a;
		}
	}
	@Override
	public final Object get(int index) {
		return elements[index];
	}
	@Override
	public final int indexOf(Object o) {
		var a = elements;
		if (o == null) {
			for (int i = 0; i < a.length; i++)
				if (a[i] == null)
					return i;
		} else {
			for (int i = 0; i < a.length; i++)
				if (o.equals(a[i]))
					return i;
		}
		return -1;
	}
	@Override
	public final boolean contains(Object o) {
		return indexOf(o) != -1;
	}
	@Override
	public final Spliterator spliterator() {
		// The spliterator covers the whole backing array in order.
		return Spliterators.spliterator(elements, Spliterator.ORDERED);
	}
	@Override
	public final void forEach(Consumer c) {
		for (var element : elements)
			c.accept(element);
	}
}
