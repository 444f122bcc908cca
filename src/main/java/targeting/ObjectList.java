/*
 * Marker List type that adds nothing; ObjectArrayList implements it.
 */
package targeting;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface ObjectList extends List {
}
