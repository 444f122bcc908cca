package targeting;

/**
 * Double list that grows as values are added.
 */
public interface Builder extends DoubleList {
	void add(double value);

	/**
	 * Same as add.
	 */
	default void append(double value) {
		// Overriding add also changes append.
		add(value);
	}

	/**
	 * Reverses the order of the values in place.
	 */
	void reverse();
}
