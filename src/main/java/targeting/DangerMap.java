package targeting;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;

/**
 * Predicts when each enemy will fire, spawns predicted waves, and moves their centers as better
 * scans arrive.
 */
public final class DangerMap extends EventBase
    implements RoundAdapter, PaintListener, WaveCollection, WaveSource2, TimeLookup {
    public final IntFunction dangerStats;
    public final BattleField robot;
    private final GuessFactorRange sourceCheck;
    private final DangerModel danger;
    private final WaveSet waveSet;

    public DangerMap(
        Context2 context, BattleField robot, GuessFactorRange sourceCheck, DangerModel danger) {
        super(WaveListener2.class);
        this.robot = robot;
        this.sourceCheck = sourceCheck;
        this.danger = danger;
        dangerStats = RefreshableArray.create(context, DangerStats::new);
        waveSet =
            WaveManager2.create(
                context, robot, new DangerMapSink(this),
                (Function<WaveGeometry, RecordedWave>) RecordedWave::new);
        context.register(new WaveRenderer(robot, getWaves()));
    }

    @Override
    public final long getTime(int owner) {
        DangerStats stats = (DangerStats) dangerStats.apply(owner);
        // Uses the confirmed time and value, unlike getDangerTime, which uses the predicted ones.
        return ArrivalTick.advanceTime(stats.time, stats.value, robot.getMaxDistance());
    }

    @Override
    public final List getFutureWaves() {
        // Returns an empty list unless surfing, and then keeps only enemies within 217 of us.
        if (!danger.isSurfing()) return Collections.emptyList();
        return Iterators.toList(
            Iterators.transformIterable(
                Iterators.filter(
                    robot.waves(),
                    (Predicate<ValueSnapshot>) wave -> {
                        Vec2 center = wave.getPosition(),
                            self = robot.snapshot().getPosition();
                        return MathUtil.distanceSquared(center, self) < MathUtil.square(217);
                    }),
                (Function<ValueSnapshot, FutureWave>) wave -> {
                    DangerStats stats = (DangerStats) dangerStats.apply(wave.getCount());
                    BulletSnapshot source =
                        new BulletSnapshot(
                            wave.getCount(), getDangerTime(stats), stats.value);
                    return new FutureWave(source, wave.getPosition());
                }));
    }

    @Override
    public final Iterable getWaves() {
        return waveSet.getLiveWaves();
    }

    @Override
    public final void onTick() {
        for (ValueSnapshot wave : (Iterable<ValueSnapshot>) robot.waves()) {
            ValueSnapshot detector = wave;
            // Enemies with no energy spawn no waves.
            if (detector.energy() <= 0) {
                continue;
            }
            DangerStats stats = (DangerStats) dangerStats.apply(detector.getCount());
            long time = getDangerTime(stats);
            long time2 = (robot.getTime() + 1);
            // Spawns only once the predicted time is at most next tick.
            if (time > time2) continue;

            long time3 = time2;
            DangerStats stats2 = stats;
            DangerMap map = this;
            int owner = stats2.index;
            RobotSnapshot state = map.robot.stateAt(owner, time3);
            double guess = map.sourceCheck.getMinGuessFactor(owner);
            double d = guess;
            long l = time3;
            DangerStats s = stats2;
            // Rewrites the prediction with the minimum guess factor, so the next call waits a new
            // interval.
            stats2.lastTime = l;
            s.lastValue = d;
            MovementState posState = map.robot.historyAt(owner, time3);
            BulletSnapshot source = new BulletSnapshot(owner, time3, guess);
            ActiveWave spawned = (ActiveWave) map.waveSet.newWave(source, posState.getPosition());
            // Keeping the wave lets it be cleared if a real fire arrives.
            stats2.wave = spawned;
            RecordedWave data = (RecordedWave) spawned.getData();
            // Records which scan time the center came from.
            data.time2 = state.getTime();
        }
    }

    @Override
    public final void onAfterTick() {
        for (ActiveWave wave : (Collection<ActiveWave>) waveSet.getWaves()) {
            ActiveWave wave2 = wave;
            if (wave2.isBroken()) continue;

            RecordedWave data = (RecordedWave) wave2.getData();
            int owner = wave2.getCount();
            long time = wave2.getTime();
            // move the wave origin once a newer scan for its fire time arrives
            long time2;
            long time3 = data.time2;
            // Skips waves already placed from a scan at or after fire time, or with no newer scan.
            if (time3 >= time
                || (time2 = robot.stateAt(owner, time).getTime()) <= time3) continue;
            data.time2 = time2;
            MovementState stateAt = robot.historyAt(owner, time);
            Vec2 center = stateAt.getPosition();
            wave2.setTargetPoint(center);
            data.setCenter(center);
        }
    }

    /**
     * Marks the wave broken so the manager removes it; stats then have no pending wave.
     */
    public static void clearWave(DangerStats stats) {
        ActiveWave wave = stats.wave;
        if (wave == null) return;

        wave.markBroken();
        stats.wave = null;
    }

    public final long getDangerTime(DangerStats stats) {
        return ArrivalTick.advanceTime(stats.lastTime, stats.lastValue, robot.getMaxDistance());
    }

    final void notifyWave(RecordedWave wave) {
        for (WaveListener2 listener : (Iterable<WaveListener2>) getListeners()) {
            listener.onEvent(wave);
        }
    }

    @Override
    public final void onPaint(ShapeRenderer graphics) {
    }
}
