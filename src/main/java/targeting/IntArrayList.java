/*
 * Int list over the first size entries of an int array kept without copying, with a linear indexOf
 * that backs IntSearchableList.contains.
 */
package targeting;

import java.util.RandomAccess;
import java.util.function.IntConsumer;

public final class IntArrayList extends IntAbstractList implements IntSearchableList, RandomAccess {
	private final int[] elements;
	private final int size;
	
	public IntArrayList(int[] elements, int size) {
		this.elements = elements;
		// size must not exceed elements.length, or forEach and indexOf run past the end of the
		// array.
		this.size = size;
	}

	@Override
	public final int size() {
		return size;
	}
	@Override
	public final boolean isEmpty() {
		return size == 0;
	}
	@Override
	public final void forEach(IntConsumer c) {
		for (int i = 0; i < size; ++i)
			c.accept(elements[i]);
	}
	@Override
	public final int get(int index) {
		return elements[index];
	}
	@Override
	public final int indexOf(int value) {
		// Linear scan bounded by size that returns the first match, e.g. 7 in [4,7,7] gives 1, or
		// -1 if there is none.
		for (int i = 0; i < size; ++i)
			if (elements[i] == value) return i;
		return -1;
	}
	
}
