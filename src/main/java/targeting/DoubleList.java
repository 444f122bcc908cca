package targeting;

import java.util.function.DoubleConsumer;

/**
 * Read-only list of doubles, read by index.
 */
public interface DoubleList extends SizedCollection {
	double get(int index);

	void forEach(DoubleConsumer c);

	/**
	 * A new array holding the values, which the caller may change.
	 */
	double[] toArray();

	DoubleIterator doubleIterator();

	/**
	 * The array is kept rather than copied.
	 */
	static DoubleList of(double[] values) {
		// Later writes to the array show through the list, while toArray still returns a copy.
		return new DoubleArrayList(values);
	}
}
