package targeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins each registered component, by its type, to the root handler and to the hubs that
 * dispatch to it; delivery follows registration order.
 */
public final class ComponentRegistry {
    private final EventBroadcaster root;
    private final List<EventBase> hubs = new ArrayList<>();
    private final List<Object> components = new ArrayList<>();

    ComponentRegistry(EventBroadcaster root) {
        this.root = root;
    }

    public final <T> T register(T component) {
        if (root.accepts(component)) {
            root.add((RobotHandler) component);
        }
        for (EventBase hub : hubs) {
            if (hub.accepts(component)) {
                hub.add(component);
            }
        }
        // A hub registered later also receives the matching components registered before it, in
        // their order, so hubs and listeners may register in any order.
        if (component instanceof EventBase) {
            EventBase hub = (EventBase) component;
            for (Object earlier : components) {
                if (hub.accepts(earlier)) {
                    hub.add(earlier);
                }
            }
            hubs.add(hub);
        }
        components.add(component);
        return component;
    }
}
