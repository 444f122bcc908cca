/*
 * Owns a list of ManagedWave objects, each paired with a payload. newWave builds the payload with
 * the supplied factory, while the public addWave takes a ready payload. Both set the wave's
 * current travel, append it and notify the WaveSink. Each tick refreshes every wave's travel.
 * After the tick, broken waves and waves that have travelled past the field's farthest corner are
 * removed and then reported to the sink's onRemove. At round start the list is emptied without
 * notifying the sink.
 */
package targeting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

public final class PayloadWaveManager implements RoundAdapter, WaveSet, NoOpRobotHandler {
    private final ObjectList waveList = new ManagedArrayList();
    /**
     * A read-only view over the same list, so getWaves reflects later additions and removals.
     */
    private final Collection waveView = Collections.unmodifiableCollection(waveList);
    private final BattleField robot;
    private final WaveSink listener;
    private final Function factory;
    private final ToDoubleFunction limitFn;

    private PayloadWaveManager(BattleField robot, WaveSink listener, Function factory) {
        this.robot = robot;
        this.listener = listener;
        this.factory = factory;
        // Each wave's limit is the squared distance from its center to the farthest point of the
        // field.
        limitFn = point -> BoundaryRules.farthestCornerDistanceSq((Vec2) point, robot.getModel());
    }

    public static PayloadWaveManager create(
        ComponentRegistry context, BattleField robot, WaveSink listener, Function factory) {
        return context.register(new PayloadWaveManager(robot, listener, factory));
    }

    @Override
    public final Collection getWaves() {
        return waveView;
    }

    @Override
    public final Collection getPayloads() {
        // Returns payloads for all waves, broken ones included.
        return Iterators.transformCollection(waveList, (Function<ManagedWave, Object>) wave -> wave.data);
    }

    @Override
    public final Iterable getLiveWaves() {
        // Unlike getPayloads, this skips broken waves.
        return Iterators.transformIterable(
            Iterators.filter(
                waveList,
                (Predicate<ManagedWave>) wave -> {
                    return !wave.broken;
                }),
            (Function<ManagedWave, Object>) wave -> wave.data);
    }

    public final ActiveWave addWave(BulletSnapshot source, Vec2 origin, Object data) {
        ManagedWave wave = createWave(source, origin);
        addWave(wave, data);
        return wave;
    }

    private void addWave(ManagedWave wave, Object data) {
        wave.data = data;
        waveList.add(wave);
        listener.onAdd(wave);
    }

    private ManagedWave createWave(BulletSnapshot source, Vec2 origin) {
        ManagedWave wave = new ManagedWave(source, origin, limitFn);
        // Travel is set at creation, so a new wave is checked correctly even before the next
        // onTick.
        wave.updateTravelled(robot.getTime());
        return wave;
    }

    @Override
    public final WaveGeometry newWave(BulletSnapshot source, Vec2 origin) {
        ManagedWave wave = createWave(source, origin);
        addWave(wave, factory.apply(wave));
        return wave;
    }

    @Override
    public final void onBattleStart() {
    }

    @Override
    public final void onRoundStart() {
        // Waves dropped here never reach onRemove.
        waveList.clear();
    }

    @Override
    public final void onTick() {
        for (ManagedWave wave : (Iterable<ManagedWave>) waveList) {
            wave.updateTravelled(robot.getTime());
        }
    }

    @Override
    public final void onAfterTick() {
        // Removed waves are collected and reported after the loop, so sink callbacks run outside
        // the iteration.
        List removed = new ArrayList();
        for (Iterator it = this.waveList.iterator(); it.hasNext(); ) {
            ManagedWave wave = (ManagedWave) it.next();
            if (wave.broken) {
                // Broken waves are removed whatever their travel.
                it.remove();
                removed.add(wave);
                continue;
            }
            // limitSquared holds a squared length, so compare against the squared travel
            double limitSquared = wave.limitSquared, travelled = wave.travelled;
            // Waves with zero or negative travel, such as one whose fire time is still ahead, are
            // kept.
            if (travelled <= 0) continue;
            // Travel is squared to match the limit; e.g. travel 30 against a limit of 800 squared
            // keeps the wave.
            if (travelled * travelled > limitSquared) {
                it.remove();
                removed.add(wave);
            }
        }
        for (ManagedWave wave : (List<ManagedWave>) removed) {
            this.listener.onRemove(wave);
        }
    }
}
