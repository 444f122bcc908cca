/*
 * Requests a garbage collection on resume when the battle time is zero or at least one turn was
 * skipped since the last request. It then clears the skipped-turn count.
 */
package targeting;

import robocode.RoundEndedEvent;
import robocode.SkippedTurnEvent;

public final class GcScheduler implements NoOpRobotHandler {

    private long skippedTurns;
    private BattleField field;

    public GcScheduler(BattleField battlefield) {
        field = battlefield;
        skippedTurns = 0;
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent e) {
    }

    @Override
    public final void onSkippedTurn(SkippedTurnEvent s) {
        skippedTurns++;
    }

    @Override
    public final void onResume() {
        long time;
        // Counting skips instead of acting on each one lets several skipped turns lead to a single
        // collection on the next resume.
        if ((time = field.getTime()) == 0L || skippedTurns > 0L) {
            // run GC on the first tick of a round or after a skipped turn
            Log.logger.trace("GC {}", time);
            System.gc();
            skippedTurns = 0L;
        }
    }

}
