/*
 * Tracks waves until each one reaches its gun's current position. addWave wraps a gun snapshot, a
 * track state, a probe built from the origin and a payload into an AdjustableValue. After each
 * tick, a wave's distance is its elapsed ticks times its bullet speed. The probe is asked whether
 * the enemy position lies between that distance and one step further. On a hit the wave is removed
 * and a WaveBreakEvent goes to the listener. The list is cleared at round start, and pendingWaves
 * iterates what remains.
 */
package targeting;

import java.util.Iterator;
import java.util.function.Function;

import robocode.Event;

public final class WaveBreakDetector
    implements RobotEventAdapter, RoundAdapter, PaintListener, NoOpRobotHandler {
    private final Timed robot;
    private final WaveBreakListener listener;
    private final Function factory;

    final ObjectList waves = new ManagedArrayList();

    public WaveBreakDetector(
        Timed robot, WaveBreakListener listener, Function<Vec2, Probe> factory) {
        this.robot = robot;
        this.listener = listener;
        this.factory = factory;
    }

    public final void addWave(
        ValueSnapshot gun, TrackState source, Vec2 origin, Object wave) {
        waves.add(new AdjustableValue(gun, source, (Probe) factory.apply(origin), wave));
    }

    @Override
    public final void onBattleStart() {
    }

    @Override
    public final void onRoundStart() {
        waves.clear();
    }

    @Override
    public final void onEvent(Event event) {}

    @Override
    public final void onAfterTick() {
        for (Iterator it = waves.iterator(); it.hasNext(); ) {
            AdjustableValue value = (AdjustableValue) it.next();
            ValueSnapshot gun = value.gun;
            TrackState snapshot = value.snapshot;
            Vec2 enemyPos = gun.currentEvent().getPosition();
            long time = robot.getTime();
            long dt = (time - snapshot.getTime());
            // E.g. 10 ticks at speed 14 give a band from 140 to 154.
            double distance = dt * value.bulletSpeed,
                next = (distance + value.bulletSpeed);
            Probe context = value.context;
            if (context.tryHitAt(next, distance, enemyPos)) {
                // Removal goes through the iterator because the loop is still walking the list.
                it.remove();
                listener.onWaveBreak(
                    new WaveBreakEvent(snapshot, value.gun, context, value.value));
            }
        }
    }

    @Override
    public final void onPaint(ShapeRenderer graphics) {}

    public final Iterable pendingWaves() {
        return () -> new BreakIterator(this);
    }
}
