/*
 * Keeps parallel key and cost arrays as an array-backed heap in which the children of index i sit
 * at 2i+1 and 2i+2. addSample appends and sifts up, reset removes the root by moving the last
 * element there and sifting down, and peekKey and mean read the root. The arrays start with 32
 * slots and double when full.
 */
package targeting;

import java.util.Arrays;

// Binary min-heap of int keys ordered by their double cost.
public final class MinHeap implements WeightedBins {
	private int[] keys;
	private double[] costs;

	private int size;

	public MinHeap() {
		// Gives 32: numberOfLeadingZeros(31) is 27, so this is 1 << 5.
		int capacity = 1 << 32 - Integer.numberOfLeadingZeros(32 - 1);
		this.keys = new int[capacity];
		this.costs = new double[capacity];
		this.size = 0;
		// With size 0 the loop starts at -1 and does nothing.
		heapify();
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final void addSample(int key, double cost) {
		// Doubling keeps appends amortised constant; for example, the 33rd sample grows both
		// arrays to 64.
		if (size == keys.length) {
			int biggerCap = keys.length << 1;
			keys = Arrays.copyOf(keys, biggerCap);
			costs = Arrays.copyOf(costs, biggerCap);
		}

		keys[size] = key;
		costs[size] = cost;
		size++;

		int index = size - 1;
		int parent;
		// The parent is (index - 1) >> 1; at the root this is -1 >> 1 = -1, which ends the loop.
		while ((parent = index - 1 >> 1) >= 0 && less(index, parent)) {
			swap(index, parent);
			index = parent;
		}
	}

	@Override
	public final int peekKey() {
		// Precondition: size > 0; the root holds the key with the smallest cost.
		return keys[0];
	}

	@Override
	public final double mean() {
		// This is the root's cost, the current minimum, not an average.
		return costs[0];
	}

	@Override
	public final void reset() {
		// Removes the minimum: the last element moves to the root and the size shrinks before
		// sifting down, so the removed entry ends up past size.
		swap(0, --size);
		siftDown(0);
	}

	private void heapify() {
		for (int i = size - 1 - 1 >> 1; i >= 0; i--)
			siftDown(i);
	}

	private void siftDown(int index) {
		int left;
		// The left child is 2 * index + 1, written here as (index + 1) * 2 - 1.
		while ((left = (index + 1 << 1) - 1) < size) {
			int min = index;
			if (less(left, min)) {
				min = left;
			}

			int right;
			if ((right = left + 1) < size && less(right, min)) {
				min = right;
			}

			if (min != index) {
				swap(index, min);
				index = min;
			} else {
				break;
			}
		}
	}

	private boolean less(int i, int j) {
		// The comparison is strict, so equal costs are never swapped.
		return costs[i] < costs[j];
	}

	private void swap(int i, int j) {
		int tempKey = keys[i];
		keys[i] = keys[j];
		keys[j] = tempKey;
		double tempCost = costs[i];
		costs[i] = costs[j];
		costs[j] = tempCost;
	}

	@Override
	public final String toString() {
		return new IntArrayList(keys, size).toString();
	}
}
