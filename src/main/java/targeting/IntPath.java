/*
 * Appends ints to an array that doubles when full, and reads and overwrites them by index.
 */
package targeting;

import java.util.Arrays;

/**
 * Growable int list, for a node's chain of child indices.
 */
final class IntPath extends IntAbstractList implements MutableIntList {
	private int[] elements = new int[8];
	private int size;

	@Override
	public final int size() {
		return size;
	}
	@Override
	public final int get(int index) {
		return elements[index];
	}
	@Override
	public final void set(int index, int value) {
		elements[index] = value;
	}
	@Override
	public final boolean add(int value) {
		// The array starts at 8 and is never empty, so doubling always grows it, for example from
		// 8 to 16.
		if (size == elements.length) elements = Arrays.copyOf(elements, size << 1);
		elements[size++] = value;
		return true;
	}
}
