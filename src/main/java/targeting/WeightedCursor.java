package targeting;

/**
 * Cursor over weighted entries: the current key, and its weight, a distance.
 */
public interface WeightedCursor
        extends Cursor
{
    double weight();

    default double distanceSquared()
    {
        return this.weight() * this.weight();
    }
}
