package targeting;

import java.util.ArrayList;

/**
 * Growable list of objects in insertion order.
 */
@SuppressWarnings("rawtypes")
public final class ManagedArrayList extends ArrayList implements ObjectList {
}
