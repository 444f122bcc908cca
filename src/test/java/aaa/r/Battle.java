/*
 * Runs one battle in the Robocode engine and, as its battle listener, collects from each turn's
 * snapshots what the tests assert on: robot 0's printed text, the last seen state of every bullet,
 * robot 0's body colour per round, how many turns carried its paint calls, and how often its radar
 * sweep covered the enemy. run builds the engine, registers the listener and starts the battle
 * without blocking. If painting was asked for, it waits for the first turn to end and then
 * switches painting on. It then blocks until the battle is over and closes the engine. The engine
 * calls onRoundStarted, onTurnEnded and onBattleCompleted, which fill the fields the tests read.
 */
package aaa.r;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import net.sf.robocode.battle.IBattleManagerBase;
import net.sf.robocode.core.ContainerBase;
import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.RoundStartedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.control.snapshot.RobotState;

/**
 * Runs a battle in the real engine with ScalarR as robot 0 and records what the tests check.
 */
final class Battle extends BattleAdaptor {
    /**
     * The robocode.home system property overrides the default target/robocode; DuelTest also looks
     * up the robot's data folder under it.
     */
    static final File HOME = new File(System.getProperty("robocode.home", "target/robocode"));

    /**
     * Robot 0's output-stream snapshots, appended turn by turn.
     */
    final StringBuilder output = new StringBuilder();
    /** The final state of each bullet, by owner and bullet id. */
    final Map<String, BulletState> bullets = new HashMap<>();
    /**
     * Keyed by round number and sampled once per round, at turn 2.
     */
    final Map<Integer, Integer> bodyColorByRound = new HashMap<>();
    /**
     * Counts only two-robot turns after a round's first, while the enemy is alive; sweptEnemy
     * counts those on which the enemy's bearing lay inside the swept arc.
     */
    int turns;
    int sweptEnemy;
    int paintedTurns;
    BattleResults results;
    int rank;

    private final boolean paint;
    /**
     * Released by the first turn end, so painting is only switched on once the battle is running.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * NaN at each round start, so a round's first turn, which has no earlier heading, is not
     * measured.
     */
    private double lastRadar = Double.NaN;

    private Battle(boolean paint) {
        this.paint = paint;
    }

    static Battle run(String opponents, int rounds, int size, boolean paint) {
        Battle battle = new Battle(paint);
        RobocodeEngine engine = new RobocodeEngine(HOME);
        try {
            engine.addBattleListener(battle);
            engine.setVisible(false);
            RobotSpecification[] robots = engine.getLocalRepository("aaa.r.ScalarR*," + opponents);
            // Passing false makes runBattle return at once, so painting can be switched on
            // mid-battle; waitTillBattleOver then blocks.
            engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(size, size), robots), false);
            if (paint) {
                // The engine's battle manager switches painting on for robot 0, as its window's
                // Paint button does; it is called from here, not from the battle's thread, while
                // nothing waits on it.
                battle.started.await();
                Object manager = ContainerBase.getComponent(IBattleManagerBase.class);
                manager.getClass().getMethod("setPaintEnabled", int.class, boolean.class).invoke(manager, 0, true);
            }
            engine.waitTillBattleOver();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            engine.close();
        }
        return battle;
    }

    /**
     * The key's "owner:" prefix keeps owner 1 from matching owner 10, whose keys start "10:". A
     * null state counts every bullet of the owner.
     */
    int count(int owner, BulletState state) {
        int n = 0;
        for (Map.Entry<String, BulletState> e : bullets.entrySet()) {
            if (e.getKey().startsWith(owner + ":") && (state == null || e.getValue() == state)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void onRoundStarted(RoundStartedEvent event) {
        lastRadar = Double.NaN;
    }

    @Override
    public void onTurnEnded(TurnEndedEvent event) {
        ITurnSnapshot turn = event.getTurnSnapshot();
        IRobotSnapshot me = turn.getRobots()[0];
        started.countDown();
        String text = me.getOutputStreamSnapshot();
        if (text != null) {
            output.append(text);
        }
        // Each turn overwrites the entry, so the map ends with each bullet's last state. The round
        // in the key gives a repeated id in a later round its own entry.
        for (IBulletSnapshot b : turn.getBullets()) {
            bullets.put(b.getOwnerIndex() + ":" + turn.getRound() + ":" + b.getBulletId(), b.getState());
        }
        if (turn.getTurn() == 2) {
            bodyColorByRound.put(turn.getRound(), me.getBodyColor());
        }
        if (paint && graphicsCalls(me) != null) {
            paintedTurns++;
        }
        IRobotSnapshot enemy = turn.getRobots()[1];
        if (turn.getRobots().length == 2 && !Double.isNaN(lastRadar) && enemy.getState() != RobotState.DEAD) {
            turns++;
            // The radar scans the arc it swept this turn; the enemy is seen when its bearing lies in it.
            double bearing = Math.atan2(enemy.getX() - me.getX(), enemy.getY() - me.getY());
            // normal maps the turn into -π..π, so a negative value is a left sweep: from heading
            // 0.1 to 6.2 the difference 6.1 becomes about -0.18.
            double swept = normal(me.getRadarHeading() - lastRadar);
            double toEnemy = normal(bearing - lastRadar);
            // Both ends of the arc get 0.01 radians of slack, whichever way the radar turned.
            if (swept >= 0 ? toEnemy >= -0.01 && toEnemy <= swept + 0.01 : toEnemy <= 0.01 && toEnemy >= swept - 0.01) {
                sweptEnemy++;
            }
        }
        lastRadar = me.getRadarHeading();
    }

    @Override
    public void onBattleCompleted(BattleCompletedEvent event) {
        // Keeps the entry whose team leader name starts with aaa.r.ScalarR.
        for (BattleResults r : event.getIndexedResults()) {
            if (r.getTeamLeaderName().startsWith("aaa.r.ScalarR")) {
                results = r;
                rank = r.getRank();
            }
        }
    }

    private static Object graphicsCalls(IRobotSnapshot robot) {
        try {
            return robot.getClass().getMethod("getGraphicsCalls").invoke(robot);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Normalises through atan2 of sine and cosine, e.g. 3π/2 gives -π/2.
     */
    private static double normal(double angle) {
        return Math.atan2(Math.sin(angle), Math.cos(angle));
    }
}
