/*
 * Predicts when each opponent will next fire and spawns a wave for that shot. Per-opponent
 * DangerStats hold the last confirmed fire time and power and a predicted one. Each tick, an
 * opponent whose predicted fire tick is due by the next tick gets a new wave from the
 * PayloadWaveManager, placed at its recorded position for that tick. After each tick, unbroken
 * waves are re-centered when a newer scan for their fire time arrives. Removed waves reach
 * DangerMapSink, which forwards their RecordedWave payload to WaveTimeListeners, and
 * getFutureWaves offers upcoming waves from nearby opponents while surfing.
 */
package targeting;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;

public final class DangerMap extends EventBase
    implements RoundAdapter, PaintListener, WaveCollection, LiveWaveSource, TimeLookup {
    /**
     * Public so WaveCompletion and WaveHitListener can read and update the per-opponent stats
     * directly.
     */
    public final IntFunction dangerStats;
    public final BattleField robot;
    private final GuessFactorRange guessFactorRange;
    private final DangerModel danger;
    private final WaveSet waveSet;

    public DangerMap(
        ComponentRegistry context, BattleField robot, GuessFactorRange guessFactorRange, DangerModel danger) {
        super(WaveTimeListener.class);
        this.robot = robot;
        this.guessFactorRange = guessFactorRange;
        this.danger = danger;
        dangerStats = RefreshableArray.create(context, DangerStats::new);
        waveSet =
            PayloadWaveManager.create(
                context, robot, new DangerMapSink(this),
                (Function<WaveGeometry, RecordedWave>) RecordedWave::new);
        context.register(new WaveRenderer(robot, getWaves()));
    }

    @Override
    public final long getTime(int owner) {
        DangerStats stats = (DangerStats) dangerStats.apply(owner);
        // Uses the confirmed time and power, unlike getDangerTime, which uses the predicted ones.
        return ArrivalTick.advanceTime(stats.time, stats.power, robot.getGunCoolingRate());
    }

    @Override
    public final List getFutureWaves() {
        // While not surfing, no future waves are offered.
        if (!danger.isSurfing()) return Collections.emptyList();
        // Each live opponent within 217 of us yields one FutureWave at its current position, timed
        // by the predicted fire tick and power.
        return Iterators.toList(
            Iterators.transformIterable(
                Iterators.filter(
                    robot.liveOpponents(),
                    (Predicate<ValueSnapshot>) wave -> {
                        Vec2 center = wave.getPosition(),
                            self = robot.snapshot().getPosition();
                        // Squared distances are compared; e.g. an opponent 200 away gives 40000,
                        // below 47089, and is kept.
                        return MathUtil.distanceSquared(center, self) < MathUtil.square(217);
                    }),
                (Function<ValueSnapshot, FutureWave>) wave -> {
                    DangerStats stats = (DangerStats) dangerStats.apply(wave.getCount());
                    BulletSnapshot source =
                        new BulletSnapshot(
                            wave.getCount(), getDangerTime(stats), stats.power);
                    return new FutureWave(source, wave.getPosition());
                }));
    }

    @Override
    public final Iterable getWaves() {
        return waveSet.getLiveWaves();
    }

    @Override
    public final void onTick() {
        for (ValueSnapshot enemy : (Iterable<ValueSnapshot>) robot.liveOpponents()) {
            // Opponents with no energy left never spawn a predicted wave.
            if (enemy.energy() <= 0) {
                continue;
            }
            DangerStats stats = (DangerStats) dangerStats.apply(enemy.getCount());
            long dangerTime = getDangerTime(stats);
            long nextTick = (robot.getTime() + 1);
            // Only opponents due by the next tick spawn; e.g. at time 50 a prediction of 52 waits,
            // while 51 or earlier spawns a wave at 51.
            if (dangerTime > nextTick) continue;

            int owner = stats.index;
            // The scan state at the fire tick supplies the scan time stored with the wave, which
            // onAfterTick compares against later scans.
            RobotSnapshot state = this.robot.stateAt(owner, nextTick);
            double power = this.guessFactorRange.getLastPower(owner);
            // Rewrites the prediction with the last fire power, so the next call waits a new
            // interval.
            stats.lastTime = nextTick;
            stats.lastPower = power;
            MovementState posState = this.robot.historyAt(owner, nextTick);
            BulletSnapshot source = new BulletSnapshot(owner, nextTick, power);
            // The manager builds the payload with the RecordedWave factory given in the
            // constructor, so getData returns a RecordedWave.
            ActiveWave spawned = (ActiveWave) this.waveSet.newWave(source, posState.getPosition());
            // Kept in stats so clearWave can break it once a real shot is confirmed or the tick
            // passes quietly.
            stats.wave = spawned;
            RecordedWave data = (RecordedWave) spawned.getData();
            data.centerScanTime = state.getTime();
        }
    }

    @Override
    public final void onAfterTick() {
        for (ActiveWave wave : (Collection<ActiveWave>) waveSet.getWaves()) {
            // Broken waves are left for the manager to remove.
            if (wave.isBroken()) continue;

            RecordedWave data = (RecordedWave) wave.getData();
            int owner = wave.getCount();
            long fireTime = wave.getTime();
            // move the wave origin once a newer scan for its fire time arrives
            long scanTime;
            long placedScanTime = data.centerScanTime;
            // Skips when the stored scan is already at or after the fire time, or when no newer
            // scan exists; e.g. stored 40, fire time 42 and a lookup returning 41 re-centers.
            if (placedScanTime >= fireTime
                || (scanTime = robot.stateAt(owner, fireTime).getTime()) <= placedScanTime) continue;
            data.centerScanTime = scanTime;
            Vec2 center = robot.historyAt(owner, fireTime).getPosition();
            // Both the wave's own center, which also recomputes its distance limit, and the
            // payload's copy are updated.
            wave.setTargetPoint(center);
            data.setCenter(center);
        }
    }

    /**
     * Breaks the pending predicted wave and forgets it; with no wave it returns at once, so
     * repeated calls do nothing more.
     */
    public static void clearWave(DangerStats stats) {
        ActiveWave wave = stats.wave;
        if (wave == null) return;

        wave.markBroken();
        stats.wave = null;
    }

    public final long getDangerTime(DangerStats stats) {
        // The predicted fire tick: lastTime advanced by ArrivalTick for lastPower and the battle's
        // gun cooling rate.
        return ArrivalTick.advanceTime(stats.lastTime, stats.lastPower, robot.getGunCoolingRate());
    }

    /**
     * Called by DangerMapSink when the manager removes a wave; each WaveTimeListener receives its
     * payload.
     */
    final void notifyWave(RecordedWave wave) {
        for (WaveTimeListener listener : (Iterable<WaveTimeListener>) getListeners()) {
            listener.onEvent(wave);
        }
    }

    @Override
    public final void onPaint(ShapeRenderer graphics) {
    }
}
