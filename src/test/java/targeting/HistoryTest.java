package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * Time lookups in the histories, and which robots a wave can have been aimed at.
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

    /** An implementation that answers the one named method and zero for the others. */
    private static <T> T proxy(Class<T> type, String name, Object answer) {
        return type.cast(Proxy.newProxyInstance(HistoryTest.class.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> method.getName().equals(name) ? answer
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L : null));
    }
}
