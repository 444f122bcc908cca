/*
 * Gives read-only iteration over a WaveBreakDetector's wave list by wrapping the list iterator,
 * which is taken once at construction, and casting each element to Adjustable.
 */
package targeting;

import java.util.Iterator;

final class BreakIterator implements Iterator {
    private final Iterator inner;
    private WaveBreakDetector owner;

    BreakIterator(WaveBreakDetector owner) {
        this.owner = owner;
        inner = owner.waves.iterator();
    }

    @Override
    public final boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public final Object next() {
        return (Adjustable) inner.next();
    }
}
