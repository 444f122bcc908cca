package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import robocode.StatusEvent;

/**
 * ComponentRegistry joins each component to the hubs of its listener types and to the root handler.
 */
class JoiningTest {
    private final EventBroadcaster root = new EventBroadcaster();
    private final ComponentRegistry context = new ComponentRegistry(root);
    private final List<String> calls = new ArrayList<>();

    /** A round listener that also takes the engine's events directly. */
    private final class Both implements RoundAdapter, NoOpRobotHandler {
        @Override
        public void onBattleStart() {
        }

        @Override
        public void onRoundStart() {
        }

        @Override
        public void onTick() {
            calls.add("tick");
        }

        @Override
        public void onStatus(StatusEvent event) {
            calls.add("status");
        }
    }

    @Test
    void aComponentReachesTheHubsRegisteredBeforeAndAfterIt() {
        RoundLifecycle before = context.register(new RoundLifecycle(1));
        Both component = new Both();
        // Registration hands back the same object, so a component can be registered and kept in
        // one step.
        assertSame(component, context.register(component));
        RoundLifecycle after = context.register(new RoundLifecycle(1));
        MoveNotifier moves = context.register(new MoveNotifier(null));

        // The root handler passes the status on in registration order; each round hub turns it
        // into a tick for its round listeners, and the move hub has none.
        root.onStatus(Fixtures.status(5));
        // The hub registered before gives its tick first, then the direct status, then the later
        // hub's tick.
        assertEquals(List.of("tick", "status", "tick"), calls);
        // Each round hub took the component as a listener, whether it was registered before or
        // after it.
        assertEquals(1, count(before));
        assertEquals(1, count(after));
        assertEquals(0, count(moves));
    }

    @Test
    void aFailingListenerDoesNotStopTheOthers() {
        context.register(new NoOpRobotHandler() {
            @Override
            public void onStatus(StatusEvent event) {
                throw new IllegalStateException("listener fails");
            }
        });
        context.register(new Both());
        root.onStatus(Fixtures.status(5));
        // The failing handler comes first; the status still reaches the next one.
        assertEquals(List.of("status"), calls);
    }

    private static int count(EventBase<?> hub) {
        int n = 0;
        for (Object ignored : hub.listeners()) {
            n++;
        }
        return n;
    }
}
