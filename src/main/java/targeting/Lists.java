/*
 * Factories for array-backed lists: a shared empty DoubleList, a view of an array's first size
 * slots, and a list over varargs.
 */
package targeting;

import java.util.List;

public final class Lists {
	public static final DoubleList EMPTY = new DoubleArrayList(new double[0]);

	public static List prefixView(Object[] array, int size) {
		return new ObjectArraySlice(array, size);
	}
	
	public static ObjectList immutableList(Object... elements) {
		return new ObjectArrayList(elements);
	}
}
