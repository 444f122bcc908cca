/*
 * List view of the first size slots of an Object array, kept without copying so later writes to
 * those slots show through; set, add and remove throw UnsupportedOperationException from
 * AbstractList.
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
final class ObjectArraySlice extends AbstractList implements Serializable, RandomAccess {
	private final Object[] elements;
	private final int size;
	
	ObjectArraySlice(Object[] elements, int size) {
		this.elements = elements;
		this.size = size;
	}
	@Override
	public final int size() { return size; }
	@Override
	public final Object[] toArray() {
		// Only slots 0 to size-1 are copied, e.g. size 2 over a length-5 array gives a 2-element
		// array.
		return Arrays.copyOfRange(elements, 0, size);
	}
	// If a is too short, a new array of a's runtime type holding exactly size items is made;
	// otherwise the items are copied into a, and a[size] is set to null when a is longer.
	@Override
	public final Object[] toArray(Object[] a) {
		var size = size();
		if (a.length < size) {
			return Arrays.copyOfRange(elements, 0, size, a.getClass());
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
			for (int i = 0; i < size; i++)
				if (a[i] == null)
					return i;
		} else {
			for (int i = 0; i < size; i++)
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
		// The spliterator covers only slots [0, size), in order.
		return Spliterators.spliterator(elements, 0, size, Spliterator.ORDERED);
	}
	@Override
	public final void forEach(Consumer c) {
		// Slots past size are never passed to the consumer.
		for (int i = 0; i < size; ++i)
			c.accept(elements[i]);
	}
}
