/*
 * Counts skipped turns for each round and for the whole battle, and logs each one with the battle
 * time as it arrives. At every round end it adds the round's turn count to the battle total and
 * logs the round's skipped-to-played ratio; at battle end it logs the same ratio for all rounds.
 */
package targeting;

import robocode.BattleEndedEvent;
import robocode.RoundEndedEvent;
import robocode.SkippedTurnEvent;

/**
 * Logs each skipped turn as it comes, the round's count at each round end and the battle's at
 * battle end.
 */
public final class SkipTurnTracker implements NoOpRobotHandler {
    private final BattleField robot;
    private int skipped;
    private int totalSkipped;
    private int totalTurns;

    public SkipTurnTracker(BattleField robot) {
        this.robot = robot;
    }

    @Override
    public final void onSkippedTurn(SkippedTurnEvent event) {
        ++skipped;
        ++totalSkipped;
        Log.logger.debug("{} skipped turn {}", robot.getTime(), event.getSkippedTurn());
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent event) {
        // The turns are summed here because only round-end events carry them, which gives the
        // battle-end line its denominator.
        totalTurns += event.getTurns();
        Log.logger.info("Skipped turns: {} of {}", skipped, event.getTurns());
        // Only the round count is reset here; totalSkipped keeps growing across rounds for the
        // battle-end line.
        skipped = 0;
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        Log.logger.info("Total skipped turns: {} of {}", totalSkipped, totalTurns);
    }
}
