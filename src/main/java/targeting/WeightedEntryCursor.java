/*
 * Walks the parallel key and weight lists by a shared index that starts at 0 and only moves
 * forward through advance. Reading the key past the end throws IndexOutOfBoundsException from
 * List.get.
 */
package targeting;

/**
 * Walks entries by index; current and weight are only valid while hasNext() is true.
 */
final class WeightedEntryCursor
        implements WeightedCursor
{
    private int index;
    private WeightedEntries entries;

    WeightedEntryCursor(final WeightedEntries entries)
    {
        this.entries = entries;
        this.index = 0;
    }

    @Override
    public final boolean hasNext()
    {
        return this.index < this.entries.size();
    }

    @Override
    public final Object current()
    {
        return this.entries.keys.get(this.index);
    }

    @Override
    public final double weight()
    {
        return this.entries.weights.get(this.index);
    }

    @Override
    public final void advance()
    {
        ++this.index;
    }
}
