/*
 * Fixed-size list of doubles over a whole array that is kept as given, without copying.
 */
package targeting;

import java.util.RandomAccess;
import java.util.function.DoubleConsumer;

final class DoubleArrayList extends DoubleAbstractList implements DoubleRandomAccessList, RandomAccess {
	private final double[] elements;
	
	DoubleArrayList(double[] elements) {
		// Later writes to this array show through, and its length is the list size.
		this.elements = elements;
	}

	@Override
	public final int size() {
		return elements.length;
	}
	@Override
	public final boolean isEmpty() {
		return elements.length == 0;
	}
	@Override
	public final void forEach(DoubleConsumer c) {
		for (var element : elements)
			c.accept(element);
	}
	@Override
	public final double get(int index) {
		// Only the array's own bounds check applies, so a bad index throws
		// ArrayIndexOutOfBoundsException.
		return elements[index];
	}
	
}
