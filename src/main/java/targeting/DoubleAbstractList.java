/*
 * Builds toArray, iteration and toString on size and get alone, so a subclass only needs those
 * two.
 */
package targeting;

import java.util.StringJoiner;

/**
 * Base of the double lists: toArray, doubleIterator and toString built on size and get.
 */
abstract class DoubleAbstractList implements DoubleList {
	@Override
	public double[] toArray() {
		double[] result = new double[size()];
		for (int i = 0; i < result.length; ++i)
			result[i] = get(i);
		return result;
	}

	@Override
	public DoubleIterator doubleIterator() {
		return new DoubleIterator() {
			private int index;

			@Override
			public boolean hasNext() {
				// size is read on every call, so the iterator sees values added after it was made.
				return index < size();
			}

			@Override
			public double nextDouble() {
				return get(index++);
			}
		};
	}

	@Override
	public String toString() {
		// Two values 1.0 and 2.5 print as [1.0, 2.5].
		StringJoiner joiner = new StringJoiner(", ", "[", "]");
		for (int i = 0; i < size(); ++i)
			joiner.add(String.valueOf(get(i)));
		return joiner.toString();
	}
}
