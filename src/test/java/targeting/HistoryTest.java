/*
 * Unit checks on time lookups in HistoryBuffer, on Kinematics.targetsOf, on GunAimTracker's pair
 * notifications and on WaveManager's matching of energy changes to bullet hits. Collaborator
 * interfaces are built as dynamic proxies that answer the named methods from a map and give zero,
 * false or null for the rest. Each WaveManager test feeds energy entries through onWaveFired,
 * closes each tick with onAfterTick, and then reads what a registered HitListener recorded.
 */
package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Time lookups in the histories, which robots a wave can have been aimed at, which pairs of
 * robots the aim tracker measures, and which energy entries a bullet hit is matched to.
 */
class HistoryTest {
    @Test
    void aHistoryFindsTheFirstEntryAtOrAfterATime() {
        HistoryBuffer history = new HistoryBuffer(5);
        for (long time : new long[] {10, 20, 30}) {
            history.add(new TimedSnapshot(time, BitVector.withCapacity(1)));
        }
        assertEquals(20, history.getAt(20).getTime());
        // 25 falls between entries and gives the next one, 30. Past the end, 35 gives the last
        // entry, and before the start, 5 gives the first.
        assertEquals(30, history.getAt(25).getTime());
        assertEquals(30, history.getAt(35).getTime());
        assertEquals(10, history.getAt(5).getTime());
    }

    @Test
    void aWaveIsAimedAtEveryRobotButItsShooter() {
        BitVector present = BitVector.withCapacity(3);
        present.add(0);
        present.add(1);
        present.add(2);
        // Robots 0, 1 and 2 are present, and the wave's getCount answers 1.
        BattleField field = proxy(BattleField.class, "idsAt", present);
        TrackSource wave = proxy(TrackSource.class, "getCount", 1);

        IntSet targets = Kinematics.targetsOf(field, wave);
        // Only robots 0 and 2 remain; robot 1 is left out.
        assertEquals(2, targets.size());
        assertEquals(false, targets.contains(1));
    }

    @Test
    void everyLiveRobotMeasuresTheOthersOurselvesIncluded() {
        ComponentRegistry context = new ComponentRegistry(new EventBroadcaster());
        RobotState me = new RobotState(0);
        me.update(new StateSnapshot(0, 5L, 100.0, 0.0, 0.0, new Point(100.0, 100.0)));
        RobotState enemy = new RobotState(1);
        enemy.update(new StateSnapshot(1, 5L, 100.0, 0.0, 8.0, new Point(400.0, 300.0)));
        // The field's liveRobots gives both robots, at (100, 100) and (400, 300) at time 5.
        GunAimTracker tracker = context.register(
                new GunAimTracker(context, proxy(BattleField.class, "liveRobots", List.of(me, enemy))));
        List<String> pairs = new ArrayList<>();
        // Records each robot and other pair that the tracker reports to gun wave listeners.
        context.register((GunWaveListener) (robot, other, wave) -> pairs.add(robot + " sees " + other));

        tracker.onStateChange(1, enemy.state);
        tracker.onStateChange(0, me.state);
        // Our own gun reads the first pair: the enemy as seen from us.
        assertEquals(List.of("0 sees 1", "1 sees 0"), pairs);
    }

    @Test
    void aBulletHitIsMatchedPastAnOlderEnergyEntry() {
        List<String> hits = new ArrayList<>();
        // Every fire time looks up as Long.MAX_VALUE, and the bullet's outer radius is 4.
        WaveManager manager = waveManager(id -> Long.MAX_VALUE, 4.0, hits);
        // Robot 2 lost 0.5 at tick 3, then 4 (a power 1 bullet) at tick 10; robot 1 gained 3 then.
        manager.onWaveFired(2, new BulletWaveImpl(2, -0.5, 3, 3, 99, null));
        manager.onWaveFired(2, new BulletWaveImpl(2, -4.0, 10, 10, 95, null));
        manager.onAfterTick();
        manager.onWaveFired(1, new BulletWaveImpl(1, 3.0, 10, 10, 103, null));
        manager.onAfterTick();
        // A single hit, for robot 2 at tick 10, and no fire detection.
        assertEquals(List.of("hit 2@10"), hits);
    }

    @Test
    void aShooterEntryEndingBeforeItsFireTimeIsNoRealFire() {
        List<String> matches = new ArrayList<>();
        // Robot 1's fire time is 12, every other robot's is 100.
        WaveManager manager = waveManager(id -> id == 1 ? 12L : 100L, 3.0, matches);
        // The shooter's entry ends at 10, before its fire time 12; the victim lost 3 over 10 to 12.
        manager.onWaveFired(1, new BulletWaveImpl(1, -0.2, 10, 10, 100, null));
        manager.onAfterTick();
        manager.onWaveFired(0, new BulletWaveImpl(0, -3.0, 10, 12, 100, null));
        manager.onAfterTick();
        // Neither a hit nor a fire detection is reported.
        assertEquals(List.of(), matches);
    }

    /** A wave manager with one live bullet wave, from robot 1, of the given outer radius. */
    private static WaveManager waveManager(TimeLookup fireTimes, double outerRadius, List<String> events) {
        // The bullet answers active, count 1, span 2.25 and the given outer radius. The source
        // returns that same bullet for both of its wave queries.
        ComponentRegistry context = new ComponentRegistry(new EventBroadcaster());
        LiveWave bullet = proxy(LiveWave.class, Map.of("isActive", true, "getCount", 1, "getSpan", 2.25,
                "getOuterRadius", outerRadius, "distanceTravelled", 0.0, "distanceTo", 0.0));
        BattleField field = proxy(BattleField.class, Map.of("historyAt", PositionSnapshot.NONE, "liveOpponents", List.of(),
                "robotAt", proxy(ValueSnapshot.class, Map.of())));
        WaveManager manager = context.register(
                new WaveManager(context, field, proxy(CombinedWaveSource.class,
                        Map.of("wavesOfBin", List.of(bullet), "wavesNotOfBin", List.of(bullet))), fireTimes));
        // Writes hits as "hit index@time" and fire detections as "bin index@time" to the caller's
        // list.
        context.register(new HitListener() {
            public void onHit(LiveWave wave, int index, long time) { events.add("hit " + index + "@" + time); }
            public void onFireDetected(int index, long time, double power) { events.add("bin " + index + "@" + time); }
        });
        return manager;
    }

    private static <T> T proxy(Class<T> type, String name, Object answer) {
        return proxy(type, Map.of(name, answer));
    }

    /** An implementation that answers the named methods and zero for the others. */
    private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
        // Named methods get their map answer; others get 0, 0L, 0.0 or false by primitive return
        // type, and null for any other type.
        return type.cast(Proxy.newProxyInstance(HistoryTest.class.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L
                        : method.getReturnType() == double.class ? 0.0
                        : method.getReturnType() == boolean.class ? false : null));
    }
}
