/*
 * List view of the first size slots of a double array; BinaryDoubleHeap.toString uses it so that
 * only filled heap slots are shown.
 */
package targeting;

import java.util.RandomAccess;
import java.util.function.DoubleConsumer;

public final class DoubleArrayPrefix extends DoubleAbstractList implements DoubleRandomAccessList, RandomAccess {
	private final double[] elements;
	private final int size;
	
	public DoubleArrayPrefix(double[] elements, int size) {
		this.elements = elements;
		// size must not exceed elements.length, or forEach runs past the end of the array.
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
	public final void forEach(DoubleConsumer c) {
		// The loop stops at size, not at the array length, so spare capacity is never visited.
		for (int i = 0; i < size; ++i)
			c.accept(elements[i]);
	}
	@Override
	public final double get(int index) {
		return elements[index];
	}
	
}
