package targeting;

/**
 * Cursor over the entries of an IntObjectMap: read key and value, then advance.
 */
public interface EntryIterator {
	boolean hasNext();
	/**
	 * key and value refer to the current entry until advance is called.
	 */
	int key();
	Object value();
	void advance();
}
