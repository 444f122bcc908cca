package targeting;

/**
 * Cursor over weighted entries with no extra members.
 */
public interface WeightedCursor
        extends Cursor
{
}
