/*
 * Stores key-value pairs and offers a weighted cursor over them for a query value. head copies at
 * most count entries from that cursor, in cursor order, into a new view.
 */
package targeting;

public interface WeightedMap
        extends SizedCollection
{
    @Override
    int size();

    void put(Object k, Object v);

    WeightedCursor cursor(Object value);

    default WeightedView head(final Object value, final int count)
    {
        // The limit is clamped to [0, size]: a count of −3 gives 0, and a count of 50 with 20
        // entries gives 20.
        final int limit = Math.max(0, Math.min(count, this.size()));
        final WeightedBuilder builder = new WeightedBuilder(limit);
        final WeightedCursor cursor = this.cursor(value);
        // The loop also stops early if the cursor runs out before the limit.
        for (int i = 0; cursor.hasNext() && i < limit; ++i)
        {
            builder.add(cursor.current(), cursor.weight());
            cursor.next();
        }
        return builder.build();
    }
}
