package targeting;

/**
 * Int iterator that can remove the value it returned last.
 */
public interface MutableIntIterator extends IntIterator {
	/**
	 * Pairs with next the way Iterator.remove does in java.util.
	 */
	void remove();
}
