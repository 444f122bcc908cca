/*
 * Records the supplier's id set per tick so it can be looked up later. A time-0 status clears the
 * cache and records a snapshot stamped -1, and round start records one stamped 0. at returns the
 * snapshot at or after the asked tick, or the latest one.
 */
package targeting;

import java.util.function.Supplier;

import robocode.StatusEvent;

public final class HistoryProvider implements NoOpRobotHandler {

    private final TimedHistory cache = new HistoryBuffer(777);
    private final Supplier<IntSet> source;


    public HistoryProvider(Supplier<IntSet> source) {
        this.source = source;
    }

    @Override
    public final void onStatus(final StatusEvent e) {
        if (e.getStatus().getTime() == 0) {
            cache.clear();
            record(-1);
        }
    }

    @Override
    public final void onRoundStart() {
        record(0);
    }

    private void record(long time) {
        cache.add(new TimedSnapshot(time, source.get()));
    }

    public final TimedSnapshot at(long time) {
        return (TimedSnapshot) cache.getAt(time);
    }


}
