/*
 * Array-backed binary heap of doubles whose order comes from the subclass's precedes(i, j), which
 * compares two slots of elements. push places a value in the first free slot and sifts it up, and
 * pop swaps the root with the last filled slot and sifts the new root down, so peek reads
 * elements[0] as the head.
 */
package targeting;

import java.util.Arrays;

public abstract class BinaryDoubleHeap implements DoublePriorityQueue {
	/**
	 * Shared zero-length array, so a new heap allocates nothing until its first push.
	 */
	private static final double[] EMPTY = new double[0];
	
	protected double[] elements;
	private int count;
	
	protected BinaryDoubleHeap() {
		elements = EMPTY;
		count = 0;
	}
	protected abstract boolean precedes(int i, int j);
	private void swap(int i, int j) {
		double temp = elements[i];
		elements[i] = elements[j];
		elements[j] = temp;
	}
	@Override
	public int size() {
		return count;
	}
	@Override
	public final double peek() {
		return elements[0];
	}

	public final void push(double element) {
		// Capacity doubles when full, starting from 16: 0 -> 16 -> 32 -> 64.
		if (count == elements.length) 
			elements = Arrays.copyOf(elements, elements.length == 0 ? 16 : elements.length << 1);
		
		elements[count] = element;
		// Sift up: the parent of slot c is (c-1)>>1, e.g. slot 5 -> 2 -> 0; at slot 0 the parent
		// is (-1)>>1 = -1, which ends the loop.
		for (int parent, child = count; 
				(parent = (child - 1) >> 1) >= 0 && precedes(child, parent); 
				child = parent)
			swap(child, parent);
		
		++count;
	}

	@Override
	public final void pop() {
		// The root moves to the old last slot, which now lies outside count; callers such as poll
		// check for emptiness first.
		swap(0, --count);
		// Sift down: the children of p are 2p+1 and 2p+2, less takes whichever of the parent and
		// its children precedes, and the loop stops once the parent precedes both.
		for (int child, less, parent = 0; (child = ((parent + 1) << 1) - 1) < count;) {
			less = precedes(child, less = parent) ? child : less;
			less = (++child < count) && precedes(child, less) ? child : less;
			if (less == parent) break; else swap(parent, parent = less);
		}
	}
	@Override
	public String toString() {
		return new DoubleArrayPrefix(elements, count).toString(); 
	}

}
