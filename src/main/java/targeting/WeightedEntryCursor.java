package targeting;

/**
 * Walks entries by index; currentKey and currentWeight are only valid while hasMore() is true.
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
    public final boolean hasMore()
    {
        return this.index < this.entries.size();
    }

    @Override
    public final Object currentKey()
    {
        return this.entries.keys.get(this.index);
    }

    @Override
    public final double currentWeight()
    {
        return this.entries.weights.get(this.index);
    }

    @Override
    public final void next()
    {
        ++this.index;
    }
}
