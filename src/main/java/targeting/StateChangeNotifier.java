/*
 * At each turn end, tells every StateListener about each live robot whose current snapshot carries
 * the current battle time, passing the id from getCount and the snapshot. Robots not updated this
 * tick are skipped.
 */
package targeting;

public final class StateChangeNotifier extends EventBase implements NoOpRobotHandler {

    private final BattleStatus battle;
    private final StateSource robots;

    public StateChangeNotifier(BattleStatus battle, StateSource robots) {
        super(StateListener.class);
        this.battle = battle;
        this.robots = robots;
    }


    @Override
    public final void onTurnEnd() {
        for (ValueSnapshot robot : (Iterable<ValueSnapshot>) robots.liveRobots()) {
            RobotSnapshot state = robot.currentEvent();
            if (state.getTime() == battle.getTime()) {
                for (StateListener listener : (Iterable<StateListener>) listeners()) {
                    listener.onStateChange(robot.getCount(), state);
                }
            }
        }
    }
}
