package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Time lookups in the histories, which robots a wave can have been aimed at, and which pairs of
 * robots the aim tracker measures.
 */
class HistoryTest {
    @Test
    void aHistoryFindsTheFirstEntryAtOrAfterATime() {
        HistoryBuffer history = new HistoryBuffer(5);
        for (long time : new long[] {10, 20, 30}) {
            history.add(new TimedSnapshot(time, BitVector.withCapacity(1)));
        }
        assertEquals(20, history.getAt(20).getTime());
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
        BattleField field = proxy(BattleField.class, "idsAt", present);
        TrackSource wave = proxy(TrackSource.class, "getCount", 1);

        IntSet targets = Kinematics.historyOf(field, wave);
        assertEquals(2, targets.size());
        assertEquals(false, targets.contains(1));
    }

    @Test
    void everyLiveRobotMeasuresTheOthersOurselvesIncluded() {
        Context2 context = new Context2(new EventBroadcaster());
        RobotState me = new RobotState(0);
        me.update(new StateSnapshot(0, 5L, 100.0, 0.0, 0.0, new Point(100.0, 100.0)));
        RobotState enemy = new RobotState(1);
        enemy.update(new StateSnapshot(1, 5L, 100.0, 0.0, 8.0, new Point(400.0, 300.0)));
        GunAimTracker tracker = context.register(
                new GunAimTracker(context, proxy(BattleField.class, "liveRobots", List.of(me, enemy))));
        List<String> pairs = new ArrayList<>();
        context.register((GunWaveListener) (robot, other, wave) -> pairs.add(robot + " sees " + other));

        tracker.onStateChange(1, enemy.state);
        tracker.onStateChange(0, me.state);
        // Our own gun reads the first pair: the enemy as seen from us.
        assertEquals(List.of("0 sees 1", "1 sees 0"), pairs);
    }

    /** An implementation that answers the one named method and zero for the others. */
    private static <T> T proxy(Class<T> type, String name, Object answer) {
        return type.cast(Proxy.newProxyInstance(HistoryTest.class.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> method.getName().equals(name) ? answer
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L : null));
    }
}
