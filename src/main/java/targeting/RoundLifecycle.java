/*
 * Turns Robocode status, turn-end, win, death and stop events into RoundListener lifecycle calls.
 * The state field tracks the round: 0 running, 1 won, 2 died, 3 end reported. A status at time 0
 * resets it and fires battle start on round 0, then round start; every status fires onTick and
 * every turn end onAfterTick. Each listener call is wrapped so a throwing listener is logged and
 * the rest still run.
 */
package targeting;

import robocode.DeathEvent;
import robocode.RobotStatus;
import robocode.StatusEvent;
import robocode.WinEvent;

public final class RoundLifecycle extends EventBase implements NoOpRobotHandler {
    private final int roundCount;
    private int state = 0;
    private int roundNum;
    private long time;

    public RoundLifecycle(int roundCount) {
        super(RoundListener.class);
        this.roundCount = roundCount;
    }

    @Override
    public final void onStatus(StatusEvent event) {
        Profiler.startTimer(RoundLifecycle.class);
        RobotStatus status = event.getStatus();
        this.time = status.getTime();
        // Time 0 marks a new round; the round number is stored for the battle-end check.
        if (this.time == 0L) {
            this.state = 0;
            this.roundNum = status.getRoundNum();
            if (this.roundNum == 0) {
                for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
                    try {
                        listener.onBattleStart();
                    } catch (Throwable e) {
                        Log.logger.logException(e);
                    }
                }
            }

            for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
                try {
                    listener.onRoundStart();
                } catch (Throwable e) {
                    Log.logger.logException(e);
                }
            }
        }

        for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
            try {
                listener.onTick();
            } catch (Throwable e) {
                Log.logger.logException(e);
            }
        }
    }

    @Override
    public final void onTurnEnd() {
        for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
            try {
                listener.onAfterTick();
            } catch (Throwable e) {
                Log.logger.logException(e);
            }
        }
    }

    @Override
    public final void onWin(WinEvent event) {
        // A win only records the outcome; round end waits for onDeath or onStop.
        if (this.state == 0) {
            this.state = 1;
        }
    }

    @Override
    public final void onDeath(DeathEvent event) {
        if (this.state == 0) {
            this.state = 2;
        }

        // Also runs after a recorded win, ending the round once with the win kept.
        this.finishRound();
    }

    @Override
    public final void onStop() {
        this.finishRound();
        Profiler.stopTimer(RoundLifecycle.class);
    }

    private void finishRound() {
        // State 3 makes this fire at most once per round until the next time-0 status resets it.
        if (this.state == 1 || this.state == 2) {
            this.state = 3;
            this.notifyRoundEnd();
        }

    }

    private void notifyRoundEnd() {
        for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
            try {
                listener.onRoundEnd();
            } catch (Throwable e) {
                Log.logger.logException(e);
            }
        }

        // Battle end follows the last round's end: with roundCount 10, after round 9.
        if (this.roundNum == this.roundCount - 1) {
            this.notifyBattleEnd();
        }

    }

    private void notifyBattleEnd() {
        for (RoundListener listener : (Iterable<RoundListener>) listeners()) {
            try {
                listener.onBattleEnd();
            } catch (Throwable e) {
                Log.logger.logException(e);
            }
        }
    }
}
