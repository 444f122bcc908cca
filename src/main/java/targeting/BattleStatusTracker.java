/*
 * Turns each robocode StatusEvent into a TickStatusImpl. That status becomes the current one, is
 * added to a bounded time-ordered history and is published as the shared GlobalState clock. Every
 * BattleStatus query reads the current status.
 */
package targeting;

import robocode.RobotStatus;
import robocode.StatusEvent;

public final class BattleStatusTracker implements BattleStatus, NoOpRobotHandler {
    public final HistoryBuffer history = new HistoryBuffer(777);

    private long tickCount = -1;
    public TickStatus current;


    public BattleStatusTracker(int others, int sentries) {
        // Until the first status event, round and time read -1 and the counts come from the
        // constructor arguments.
        current = new TickStatusImpl(-1, -1L, others, sentries);
        GlobalState.clock = current;
    }

    @Override
    public final int getRoundNum() {
        return current.getRoundNum();
    }

    @Override
    public final long getTime() {
        return current.getTime();
    }

    @Override
    public final int getOthers() {
        return current.getOthers();
    }

    @Override
    public final int getSentries() {
        return current.getSentries();
    }

    @Override
    public final void onStatus(final StatusEvent e) {
        RobotStatus stats = e.getStatus();
        TickStatusImpl status =
                new TickStatusImpl(stats.getRoundNum(), stats.getTime(), stats.getOthers(), stats.getNumSentries());
        // The time-0 clear comes before the add, so the new round's history starts with its own
        // first tick.
        if (stats.getTime() == 0) {
            history.clear();
        }
        current = status;
        history.add(status);
        tickCount++;
        GlobalState.clock = current;
    }

}
