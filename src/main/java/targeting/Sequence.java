/*
 * For-each loops use cursor(), since iterator() simply returns its StepIterator.
 */
package targeting;

import java.util.Iterator;

public interface Sequence extends Iterable {
    StepIterator cursor();
    @Override default Iterator iterator() { return cursor(); }
}
