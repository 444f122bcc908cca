/*
 * Declares a sized sequence of weighted keys, read through a fresh cursor or as the ordered key
 * list.
 */
package targeting;

import java.util.List;

public interface WeightedView
        extends SeriesBase
{
    @Override
    int size();

    WeightedCursor cursor();

    /** Keys in order. */
    List keyList();
}
