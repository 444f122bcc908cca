package targeting;

/**
 * Int collection read by index.
 */
public interface IntList extends IntCollection {
	int get(int index);
	@Override
	default IntIterator iterator() {
		// Default iteration goes by index, so get decides the order and the bounds.
		return new IntListIterator(this);
	}
}
