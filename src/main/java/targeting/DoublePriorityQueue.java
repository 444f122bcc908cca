/*
 * Priority queue of doubles: peek reads the head, pop removes it, and poll does both after a check
 * that the queue is not empty.
 */
package targeting;

import java.util.NoSuchElementException;

public interface DoublePriorityQueue extends SizedCollection {
	double peek();
	void pop();
	default double poll() {
		if (isEmpty()) throw new NoSuchElementException();
		var value = peek();
		pop();
		return value;
	}
}
