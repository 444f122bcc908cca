package targeting;

/**
 * Iterator over primitive ints; nextInt is the same as next.
 */
public interface IntIterator {
	boolean hasNext();
	int next();
	/**
	 * Lets callers that expect nextInt use any implementation unchanged.
	 */
	default int nextInt() {
		return next();
	}
}
