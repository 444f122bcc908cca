/*
 * Collects keys and weights in two parallel lists, in insertion order. build hands these same
 * lists to WeightedEntries, so adds made afterwards also appear in the built view.
 */
package targeting;

import java.util.ArrayList;

/** Builds {@link WeightedEntries}. */
public final class WeightedBuilder
{
    public final ArrayList keys;
    public final Buffer weights;

    public WeightedBuilder(final int capacity)
    {
        this.keys = new ArrayList(capacity);
        this.weights = new Buffer(capacity);
    }

    public final void add(final Object key, final double weight)
    {
        this.keys.add(key);
        this.weights.append(weight);
    }

    public final WeightedView build()
    {
        return new WeightedEntries(this.keys, this.weights);
    }
}
