/*
 * DoubleList marked RandomAccess, which signals that get(index) is cheap.
 */
package targeting;

import java.util.RandomAccess;

public interface DoubleRandomAccessList extends DoubleList, RandomAccess {
}
