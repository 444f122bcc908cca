package targeting;

import java.io.PrintStream;

import robocode.Condition;
import robocode.robotinterfaces.IAdvancedEvents;
import robocode.robotinterfaces.IAdvancedRobot;
import robocode.robotinterfaces.IBasicEvents;
import robocode.robotinterfaces.IInteractiveEvents;
import robocode.robotinterfaces.IInteractiveRobot;
import robocode.robotinterfaces.IPaintEvents;
import robocode.robotinterfaces.IPaintRobot;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;
import robocode.robotinterfaces.peer.IBasicRobotPeer;

/**
 * The robot the engine runs. The components are built once per battle, on the first status event,
 * and the engine's events of every round reach them through the relay.
 */
public abstract class BaseRobot implements IAdvancedRobot, IPaintRobot, IInteractiveRobot {
    /**
     * These are static, so the handler tree, input listener and palette outlive the robot object,
     * which the engine creates anew each round.
     */
    private static final EventBroadcaster root = new EventBroadcaster();
    private static final InteractiveListener input = new InteractiveListener();
    private static ColorPalette palette;

    private final EventRelay relay = new EventRelay(root);
    private final Condition battleStart = new AlwaysCondition();
    private final Condition roundStart = new RoundStartCondition();
    private IAdvancedRobotPeer peer;
    /**
     * This is per instance, so ensureInitialized does its work once in every round.
     */
    private boolean initialized;
    boolean running = true;

    protected BaseRobot() {
        relay.state = this;
    }

    public abstract Controller createController(ComponentRegistry ctx, ColorPalette palette);

    /**
     * Builds the components on the battle's first status event; later rounds bind the palette to
     * the round's new peer.
     */
    final void ensureInitialized() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Only the battle's first round builds the controller; later rounds keep the same
        // components.
        if (palette == null) {
            palette = new ColorPalette(peer);
            ComponentRegistry context = new ComponentRegistry(root);
            context.register(input);
            createController(context, palette);
        } else {
            palette.bind(peer);
        }
    }

    @Override
    public final void setPeer(IBasicRobotPeer peer) {
        this.peer = (IAdvancedRobotPeer) peer;
        DataStoreHolder.DATA_STORE.robotPeer = this.peer;
        ((RobotOutputLogger) LoggerHolder.LOGGER).robotPeer = this.peer;
        // The battle and round start phases run once, on the round's first turn; the others every
        // turn.
        if (peer.getRoundNum() == 0) {
            this.peer.addCustomEvent(battleStart);
        }
        this.peer.addCustomEvent(roundStart);
        this.peer.addCustomEvent(new TurnCondition());
        this.peer.addCustomEvent(new AlwaysTrueCondition());
        this.peer.addCustomEvent(new TrueCondition());
    }

    @Override
    public final void setOut(PrintStream out) {
        // The engine already sends the robot thread's System.out to this stream.
    }

    @Override
    public final Runnable getRobotRunnable() {
        return () -> {
            // Removing the start conditions here keeps their phases from running again on later
            // turns.
            peer.removeCustomEvent(battleStart);
            peer.removeCustomEvent(roundStart);
            // Each pass runs the relay's tick, then execute ends the turn and waits for the next
            // one.
            while (running) {
                relay.onTick();
                peer.execute();
            }
        };
    }

    @Override
    public final IBasicEvents getBasicEventListener() {
        return relay;
    }

    @Override
    public final IAdvancedEvents getAdvancedEventListener() {
        return relay;
    }

    @Override
    public final IPaintEvents getPaintEventListener() {
        return relay;
    }

    @Override
    public final IInteractiveEvents getInteractiveEventListener() {
        // This is the static listener, registered with the components in the battle's first round.
        return input;
    }
}
