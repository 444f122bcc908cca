/*
 * Holds added and removed lists with flags and lastIndex; mergedIterator walks every added entry
 * before the removed ones.
 */
package targeting;

import java.util.Iterator;

public final class SequenceBuffer {

   public final ManagedArrayList added = new ManagedArrayList();
   final ManagedArrayList removed = new ManagedArrayList();
    boolean finished = false;
    boolean closed = false;
    long lastIndex = -1L;

    SequenceBuffer() {
    }

    final Iterator mergedIterator() {
        return Iterators.concatIterators(this.added.iterator(), this.removed.iterator());
    }

}
