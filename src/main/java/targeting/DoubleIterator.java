package targeting;

/**
 * One pass over a list of doubles; call nextDouble only while hasNext is true.
 */
public interface DoubleIterator {
	boolean hasNext();

	/**
	 * Returns the next value; behaviour past the end depends on the list's get.
	 */
	double nextDouble();
}
