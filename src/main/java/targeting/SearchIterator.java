/*
 * Iterator over search nodes whose next simply returns nextNode.
 */
package targeting;

import java.util.Iterator;

public interface SearchIterator extends Iterator {
    Node nextNode();

    default Object next() {
        return this.nextNode();
    }
}
