/*
 * Keeps one RobotState per id in a memo cache, with id 0 for this robot, and fills the states from
 * status and scan events. Each status updates id 0 from RobotStatus. Each scan turns bearing and
 * distance into an absolute position, measured from this robot's last snapshot. A time-0 status
 * resets every state and marks all ids active, and a registered HistoryProvider records the active
 * ids so idsAt can answer by tick.
 */
package targeting;

import java.util.Collection;
import java.util.function.Predicate;

import robocode.RobotStatus;
import robocode.ScannedRobotEvent;
import robocode.StatusEvent;

public final class RobotTracker implements StateSource, RobotEventAdapter, NoOpRobotHandler {
    public static final ValueSnapshot NONE = new RobotState(-1);
    
    public final MemoFunction robots;
    private final RobotState self;
    private final HistoryProvider historyCache;
    public final BitVector activeIds;


    public RobotTracker(ComponentRegistry context, int totalRobots) {
        robots = new MemoCache(totalRobots, RobotState::new);
        self = (RobotState) robots.apply(0);

        // The supplier reads activeIds through getActiveIds only when called, so it sees the field
        // assigned below.
        historyCache = (HistoryProvider) context.register(new HistoryProvider(this::getActiveIds));

        activeIds = BitVector.withCapacity(totalRobots);
        // Id 0 is wired into the global slow defaults, and every other id into its settings object
        // from the registry factory.
        for (int i = 0, n = totalRobots; i < n; i++) {
            RobotState robotState = robotAt(i);
            if (i == 0) {
                GlobalState.slowDefault.mode = robotState;
            } else {
                FastSettingsImpl opp = (FastSettingsImpl) SettingsRegistry.factory.apply(i);
                opp.mode = robotState;
            }
        }
    }

    public final RobotState robotAt(int id) {
        return (RobotState) robots.apply(id);
    }

    public final IntSet getActiveIds() {
        return activeIds;
    }

    @Override
    public final IntSet idsAt(long time) {
        return historyCache.at(time).ids;
    }

    @Override
    public final Iterable liveRobots() {
        return Iterators.filter(robots.values(), (Predicate<RobotState>) bot -> bot.isTrailing());
    }

    public final Iterable liveOpponents() {
        return Iterators.filter(robots.values(), (Predicate<RobotState>) bot ->
                bot.isOpponent() && bot.isTrailing());
    }

    @Override
    public final Iterable opponents() {
        return Iterators.filter(robots.values(), (Predicate<RobotState>) bot -> bot.isOpponent());
    }

    @Override
    public final RobotSnapshot stateOf(int id) {
        return ((RobotState) robots.apply(id)).state;
    }

    @Override
    public final void onStatus(final StatusEvent e) {
        if (e.getStatus().getTime() == 0) {
            // Resetting before the self update keeps the time-0 snapshot in the cleared log.
            activeIds.setAll();
            for (RobotState robot : (Collection<RobotState>) robots.values()) {
                robot.reset();
            }
        }

        RobotStatus status = e.getStatus();

        self.update(new StateSnapshot(0,
                status.getTime(), status.getEnergy(),
                status.getHeadingRadians(), status.getVelocity(),
                new Point(status.getX(), status.getY())));
    }

    @Override
    public final void onScanned(int id, ScannedRobotEvent e) {
        RobotState robot = robotAt(id);
        // The scan is placed relative to self.state, so the tick's status must already have been
        // applied.
        RobotSnapshot selfState = self.state;

        Point position = new Point();
        // Heading plus bearing is the absolute angle to the target. Example: heading 1.0, bearing
        // 0.5 and distance 200 place it 200 away at 1.5 radians.
        position.setPolar(selfState.getPosition(), selfState.getHeading() + e.getBearingRadians(), e.getDistance());

        robot.update(new StateSnapshot(id,
                e.getTime(), e.getEnergy(), e.getHeadingRadians(), e.getVelocity(), position));
    }

}
