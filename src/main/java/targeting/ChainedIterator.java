/*
 * Presents several iterators as one sequence, taking each source in order and skipping sources
 * that are empty. remove is passed to whichever source supplied the value most recently returned
 * by next.
 */
package targeting;

import java.util.Arrays;
import java.util.Iterator;

/** Iterates over values of several {@link Iterator}s. */
final class ChainedIterator
        implements Iterator
{
    private final Iterator sources;
    private Iterator current;
    private Iterator last;

    private ChainedIterator(final Iterator sources)
    {
        this.sources = sources;
        if (this.sources.hasNext())
        {
            this.current = (Iterator)this.sources.next();
            // Moves past empty leading sources; if every source is empty, advance leaves current
            // null and hasNext is false.
            this.current = this.advance();
        }
    }

    ChainedIterator(final Iterator... sources)
    {
        this(Arrays.asList(sources).iterator());
    }

    private Iterator advance()
    {
        Iterator iterator;
        // Starts from the current source and pulls further sources until one has values; returns
        // null once the sources run out.
        for (iterator = this.current; !iterator.hasNext(); iterator = (Iterator)this.sources.next())
        {
            if (!this.sources.hasNext()) return null;
        }
        return iterator;
    }

    @Override
    public final boolean hasNext()
    {
        return this.current != null && this.current.hasNext();
    }

    @Override
    public final Object next()
    {
        this.last = this.current;
        final Object next = this.current.next();
        // Advancing right after taking a value keeps hasNext correct across source boundaries.
        this.current = this.advance();
        return next;
    }

    @Override
    public final void remove()
    {
        if (this.last != null)
        {
            this.last.remove();
            return;
        }
        throw new IllegalStateException("Remove without next");
    }
}
