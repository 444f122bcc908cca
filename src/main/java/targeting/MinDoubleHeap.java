/*
 * Heap whose root is the smallest value, because a smaller slot precedes a larger one.
 */
package targeting;

public final class MinDoubleHeap extends BinaryDoubleHeap {
	@Override
	protected final boolean precedes(int i, int j) {
		return elements[i] < elements[j];
	}

}
