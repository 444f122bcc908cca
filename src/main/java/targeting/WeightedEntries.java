/*
 * Pairs a key list with a weight list by index. The size comes from the keys, and keyList returns
 * the held list itself, not a copy.
 */
package targeting;

import java.util.List;

/** Weighted keys built by {@link WeightedBuilder}. */
public final class WeightedEntries
        implements WeightedView
{
    final List keys;
    final DoubleList weights;

    public WeightedEntries(final List keys, final DoubleList weights)
    {
        this.keys = keys;
        this.weights = weights;
    }

    @Override
    public final int size()
    {
        return this.keys.size();
    }

    @Override
    public final WeightedCursor cursor()
    {
        // Each call returns a new cursor starting at index 0, so several cursors can walk the same
        // entries independently.
        return new WeightedEntryCursor(this);
    }

    @Override
    public final List keyList()
    {
        return this.keys;
    }

    @Override
    public final String toString()
    {
        return this.keys.toString();
    }
}
