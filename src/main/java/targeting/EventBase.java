package targeting;

import java.util.ArrayList;
import java.util.List;

/**
 * An event hub: holds the registered listeners of one type, in registration order.
 */
public abstract class EventBase<T> {
    private final Class<?> listenerType;
    private final List<T> listeners = new ArrayList<>();

    protected EventBase(Class<?> listenerType) {
        this.listenerType = listenerType;
    }

    /**
     * True when the component is of the listener type this hub dispatches to.
     */
    final boolean accepts(Object component) {
        // Excluding itself keeps a hub of its own listener type off its own list.
        return component != this && listenerType.isInstance(component);
    }

    final void add(T listener) {
        // There is no duplicate check, so a listener added twice receives events twice.
        listeners.add(listener);
    }

    protected final Iterable<T> listeners() {
        return listeners;
    }

    /**
     * Returns the same live list as listeners().
     */
    protected final Iterable<T> getListeners() {
        return listeners;
    }
}
