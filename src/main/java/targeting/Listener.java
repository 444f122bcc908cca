package targeting;

/**
 * Callbacks for the add, update and remove of an object.
 */
public interface Listener {
    void onUpdate(Object obj);

    void onRemove(Object obj);

    void onAdd(Object obj);
}
