package targeting;

/**
 * Base of int lists; prints the values as "[a, b]".
 */
public abstract class IntAbstractList implements IntList {
	@Override
	public String toString() {
		var sb = new StringBuilder("[");
		// Walks by index through get, so it works for any IntList; an empty list prints as [].
		for (int i = 0; i < size(); ++i) {
			if (i > 0) sb.append(", ");
			sb.append(get(i));
		}
		return sb.append(']').toString();
	}
}
