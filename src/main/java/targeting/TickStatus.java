package targeting;

/**
 * One tick's battle status, as kept in BattleStatusTracker's time-ordered history.
 */
public interface TickStatus extends BattleStatus, TimedState {
    @Override
    int getRoundNum();

    @Override
    long getTime();

    @Override
    int getOthers();

    @Override
    int getSentries();
}
