package targeting;

import robocode.BattleEndedEvent;
import robocode.DeathEvent;
import robocode.RobotStatus;
import robocode.RoundEndedEvent;
import robocode.StatusEvent;
import robocode.WinEvent;

/**
 * Counts the rounds won and lost and logs each round's end with the energy left; folds the
 * profile timings in every turn and writes their report to the data log at battle end.
 */
public final class StatusLogger implements NoOpRobotHandler {
    /**
     * Kept from the latest StatusEvent so that round end can report the energy left.
     */
    private RobotStatus status;
    private int wins;
    private int deaths;

    @Override
    public final void onStatus(StatusEvent event) {
        this.status = event.getStatus();
        // Every profile scope is closed at the start of a turn, so the queued timings can be
        // folded in before the queue fills.
        ProfileNode.flush();
    }

    @Override
    public final void onWin(WinEvent event) {
        ++wins;
    }

    @Override
    public final void onDeath(DeathEvent event) {
        ++deaths;
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent event) {
        // Expects a StatusEvent to have arrived before the round ends; status holds the last one
        // seen.
        Log.logger.info("Round {} ended after {} turns with energy {}", event.getRound(), event.getTurns(), status.getEnergy());
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        Log.logger.info("Rounds won: {}, lost: {}", wins, deaths);
        // The report goes to the data log through LogUtils rather than to the logger.
        LogUtils.logWith(ProfileNode::print);
    }
}
