package targeting;

import robocode.BattleEndedEvent;
import robocode.RoundEndedEvent;

/**
 * Counts the movement commands the power controller forwards and the turns that had any; logs the
 * round's counts at each round end and the battle's at battle end.
 */
public final class ActionCounter implements RoundTickHandler, NoOpRobotHandler {
    private final BattleField robot;
    /**
     * -1 is below any game time, so the first command always opens a new turn.
     */
    private long lastTime = -1L;
    private int actions;
    private int turns;
    private int totalActions;
    private int totalTurns;

    public ActionCounter(BattleField robot) {
        this.robot = robot;
    }

    @Override
    public final void onTick() {
        long time = robot.getTime();
        // The winner still moves for a few turns after its round has ended, so a round's counts
        // start from its own first command.
        if (time < lastTime) {
            actions = 0;
            turns = 0;
        }
        // Every call counts as one command, but turns rise only when the time changes, so three
        // commands at time 5 give 3 actions in 1 turn.
        ++actions;
        ++totalActions;
        if (time != lastTime) {
            lastTime = time;
            ++turns;
            ++totalTurns;
        }
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent event) {
        Log.logger.info("Actions: {} in {} turns", actions, turns);
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        Log.logger.info("Total actions: {} in {} turns", totalActions, totalTurns);
    }
}
