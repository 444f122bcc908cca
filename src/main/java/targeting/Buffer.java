package targeting;

import java.util.Arrays;
import java.util.function.DoubleConsumer;

/**
 * Growable list of doubles. values is the backing array, of which the first size() slots are in
 * use; it is replaced when the buffer grows.
 */
public final class Buffer extends DoubleAbstractList implements Builder {
	/**
	 * Growth replaces this array, so a held reference stops seeing later additions.
	 */
	public double[] values;
	private int size;

	public Buffer(int capacity) {
		values = new double[capacity];
	}

	@Override
	public final int size() {
		return size;
	}
	@Override
	public final double get(int index) {
		// Only the array length is checked, as in DoubleArrayPrefix.
		return values[index];
	}
	@Override
	public final void forEach(DoubleConsumer c) {
		for (int i = 0; i < size; ++i)
			c.accept(values[i]);
	}
	@Override
	public final void add(double value) {
		ensureCapacity(size + 1);
		values[size++] = value;
	}
	@Override
	public final void reverse() {
		for (int i = 0, j = size - 1; i < j; ++i, --j) {
			double swap = values[i];
			values[i] = values[j];
			values[j] = swap;
		}
	}

	/**
	 * Makes room for one more x,y pair.
	 */
	public final void reserve() {
		// Reserving room for both values means the x and y added next cause at most one copy.
		ensureCapacity(size + 2);
	}

	public final void clear() {
		// The array is kept, so the next adds reuse its capacity.
		size = 0;
	}

	private void ensureCapacity(int capacity) {
		// The length doubles, or grows further if needed; 16 slots needing 17 become 32.
		if (capacity > values.length)
			values = Arrays.copyOf(values, Math.max(capacity, values.length * 2));
	}
}
