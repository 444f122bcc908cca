/*
 * simulate makes a new map, registers every bullet wave present at the geometry's time without a
 * caller limit, then runs updateWave. updateWave registers other current waves, advances open
 * buffers of active bullets up to the tick the wave reaches this robot, and seals buffers of
 * bullets that have stopped. advanceSegments steps one tick at a time from where each buffer left
 * off, builds three candidate segments per tick and keeps only those the reach test accepts.
 * Buffers close at a horizon set by the fired time and a 150-tick cap, and the returned flag
 * reports whether any segment was added or removed.
 */
package targeting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Projects each bullet wave onto a DangerSegmentMap as per-tick danger segments. Segments in "removed" come
 * from cross-tick pairings and those in "added" from same-tick pairings. onAfterTick and onPaint
 * do nothing.
 */
public final class WaveSimulator implements RoundAdapter, PaintListener {

    private final BattleField physics;
    private final BulletWaveSource bulletWaves;


    public WaveSimulator(BattleField physics, BulletWaveSource bulletWaves) {
        new ArrayList<>();
        this.physics = physics;
        this.bulletWaves = bulletWaves;
    }

    /**
     * Builds a fresh DangerSegmentMap from every bullet wave at the geometry's time, then runs updateWave.
     * The containsKey check means a wave listed twice is registered once.
     */
    public final DangerSegmentMap simulate(WaveGeometry geometry, double waveSpeed) {
        DangerSegmentMap wave = new DangerSegmentMap(waveSpeed);
        Map botStates = wave.botStates;
        
        for (BulletWaveView bulletWave : (Iterable<BulletWaveView>) bulletWaves.wavesAt(geometry.getTime())) {
            if (!botStates.containsKey(bulletWave)) {
                // Long.MAX_VALUE leaves only the fired-time and 150-tick caps in advanceSegments.
                registerBot(wave, geometry, bulletWave,  Long.MAX_VALUE);
            }
        }
        updateWave(geometry, wave);
        return wave;
    }

    public final boolean updateWave(WaveGeometry geometry, DangerSegmentMap wave) {
        if (wave == DangerSegmentMap.NONE) return false;

        boolean hitsChanged = false;
        Map<BulletWaveView, SequenceBuffer> botStates = wave.botStates;
        Vec2 selfPos = physics.snapshot().getPosition();
        
        // waves() may hold waves not listed at the geometry's time; new ones are registered, open
        // ones advanced and closed ones skipped.
        for (BulletWaveView bulletWave : (Collection<BulletWaveView>) bulletWaves.waves()) {
            SequenceBuffer segments = botStates.get(bulletWave);
            if (segments == null) {
                hitsChanged |= registerBot(wave, geometry, bulletWave, computeLimit(geometry, selfPos, bulletWave));
            } else if (!segments.closed) {
                hitsChanged |= advanceBot(wave, geometry, bulletWave, computeLimit(geometry, selfPos, bulletWave), segments);
            }
        }
        
        for (Map.Entry<BulletWaveView, SequenceBuffer> entry : botStates.entrySet()) {
            BulletWaveView bulletWave = entry.getKey();
            SequenceBuffer segments = entry.getValue();
            Iterator<DangerSegment> it = segments.mergedIterator();
            // A wave whose bullet went inactive gets one pass here, and sealing the buffer stops
            // the pass from repeating.
            if (!segments.finished && !bulletWave.isActive()) {
                while (it.hasNext()) {
                    // Example: with fired time 120, a segment stamped 121 is dropped and one
                    // stamped 119 is kept.
                    if (it.next().hits >= bulletWave.getFiredTime()) {
                        hitsChanged = true;
                        it.remove();
                    }
                }
                segments.finished = true;
                segments.closed = true;
            }
        }
        
        return hitsChanged;
    }

    @Override
    public final void onAfterTick() {
    }

    private long computeLimit(WaveGeometry waveGeom, Vec2 realPos, BulletWaveView bullet) {
        // Example: wave time 100, 12.3 ticks to reach us and physics time 105 give a limit of 113.
        return bullet.isActive()
                ? Math.max(physics.getTime(), 
                        waveGeom.getTime() + (long) Math.ceil(waveGeom.timeTo(realPos)))
                : Long.MAX_VALUE;
    }

    private static boolean addIfNonNull(Collection collection, Object object) {
        if(object != null) {
            collection.add(object);
            return true;
        }
        return false;
    }

    private static boolean registerBot(DangerSegmentMap wave, WaveGeometry waveGeom, BulletWaveView bullet, long maxTime) {
        SequenceBuffer buf = new SequenceBuffer();
        // Putting the buffer in the map first means a wave with no segments still counts as
        // registered.
        wave.botStates.put(bullet, buf);
        return advanceBot(wave, waveGeom, bullet, maxTime, buf);
    }

    private static boolean advanceBot(DangerSegmentMap wave, WaveGeometry waveGeom, BulletWaveView bullet, long maxTime, SequenceBuffer buf) {
        return advanceSegments(waveGeom, bullet, buf, maxTime, wave.speed, bullet.getBulletSpeed());
    }

    private static boolean advanceSegments(WaveGeometry waveGeom, BulletWaveView bullet, SequenceBuffer segments, long maxTime, double waveSpeed, double bulletSpeed) {
        boolean hit = false;
        long firedTime;
        boolean active;
        
        if (active = bullet.isActive()) firedTime = Long.MAX_VALUE;
        else firedTime = bullet.getFiredTime();
        
        long t = Math.max(segments.lastIndex, Math.max(bullet.getTime(), waveGeom.getTime()));
        // simulation covers at most 150 ticks from the later of the two start times
        long tmax = Math.min(firedTime, Math.min(bullet.getTime(), waveGeom.getTime()) + 150L);
        // Example: an active bullet at 40 and a wave at 50, with lastIndex not later, start t at
        // 50 with tmax 190, so at most 140 ticks run.
        maxTime = Math.min(maxTime, tmax);
        if (t >= maxTime) return false;
        
        // lastIndex is where the next call resumes, so no tick is simulated twice.
        segments.lastIndex = maxTime;
        
        final double waveDist = waveGeom.getBulletSpeed();
        // d0 and d1 are the wave's travelled distance at t and one tick later; each step moves
        // both on by waveDist.
        double d0 = waveGeom.distanceTravelled(t);
        double d1 = d0 + waveDist;
        
        while (t < maxTime) {
            // Two pairings go to removed: the bullet one tick earlier against this ring, and the
            // bullet now against the ring one tick back. The bullet now against this ring goes to
            // added. Using | rather than || makes all three run.
            hit |= addIfNonNull(segments.removed, createSegment(waveGeom, bullet, waveSpeed, bulletSpeed, t, d0, waveDist, -1, 0))
                    | addIfNonNull(segments.removed, createSegment(waveGeom, bullet, waveSpeed, bulletSpeed, t, d0, waveDist, 0, -1))
                    | addIfNonNull(segments.added, createSegment(waveGeom, bullet, waveSpeed, bulletSpeed, t, d0, waveDist, 0, 0));
            t++;
            d0 = d1;
            d1 += waveDist;
        }
        
        // Reaching the horizon closes the buffer; it is marked finished only when the bullet is no
        // longer active.
        if (maxTime >= tmax) {
            segments.closed = true;
            if(!active) segments.finished = true;
        }

        return hit;
    }

    private static DangerSegment createSegment(WaveGeometry waveGeom, BulletWaveView bullet, double waveSpeed, double bulletSpeed, long t, double d0, double waveDist, long dt, long dd) {
        if(dd != 0) d0 += dd * waveDist;
        // The ring spans d0 to d0 plus waveDist, with the outer radius passed first.
        DangerSegment result = WaveIntersector.dangerInterval(bullet, t + dt, waveGeom.getCenter(), d0 + waveDist, d0);
        if (result != null) {
            // hits is stamped two ticks after t, and updateWave compares it with the fired time.
            result.hits = t + 2;
            return withinReach(waveSpeed, bulletSpeed, result) ? result : null;
        }
        return null;
    }

    private static boolean withinReach(double waveSpeed, double bulletSpeed, DangerSegment segment) {
        double start = segment.lowerBound;
        // Half the wrapped angular width; the reach test gets the midpoint, the half-width and
        // twice the bullet speed. Example: bounds 0.2 and 0.6 give half 0.2 and midpoint 0.4.
        double half = 0.5 * MathUtil.wrapAngle(segment.upperBound - start);
        return IntervalUtil.isCovered(
                waveSpeed,
                bulletSpeed * 2,
                start + half,
                Math.abs(half));
    }

    @Override
    public final void onPaint(ShapeRenderer ctx) {
    }
}
