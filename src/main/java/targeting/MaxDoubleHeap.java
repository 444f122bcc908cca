/*
 * Heap whose root is the largest value, because a larger slot precedes a smaller one.
 */
package targeting;

public final class MaxDoubleHeap extends BinaryDoubleHeap {
	@Override
	protected final boolean precedes(int i, int j) {
		return elements[i] > elements[j];
	}

}
