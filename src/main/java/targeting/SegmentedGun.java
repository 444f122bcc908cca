package targeting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import robocode.Bullet;

/**
 * Drives a gun from several ranked guns and segment handlers in three steps per tick. onAfterTick
 * turns the aggregated active segment into a bullet power, builds a virtual wave for the next
 * tick, passes it to every segment handler and then every gun, and stores each gun's rank on the
 * wave. onGunControl then reads bestGun's entry from that wave to set power and gun turn, and
 * onFire hands the wave to the wave manager when the fired bullet's time matches it.
 */
public final class SegmentedGun implements RoundAdapter, FireListener, GunListener {
    private final SnapshotView self;
    private final Aggregator aggregator;
    private final List guns;
    private final List segments;
    private final PayloadWaveManager sink;
    private RankedGun bestGun;

    private Collection activeSegment = Collections.emptyList();

    private VirtualWave pendingWave = null;

    public SegmentedGun(ComponentRegistry provider, BattleField source, Aggregator aggregator, List segments, List guns) {
        this.segments = segments;
        // Empty gun lists are rejected because bestGun is taken from index 0.
        if (guns.isEmpty()) {
            throw new IllegalArgumentException();
        } else {
            this.self = source.snapshot();
            this.aggregator = aggregator;
            this.guns = guns;
            this.sink = PayloadWaveManager.create(provider, source, new NoOpSink(), null);
            this.bestGun = (RankedGun) guns.get(0);
        }
    }

    @Override
    public final void onRoundStart() {
        this.activeSegment = Collections.emptyList();
        this.pendingWave = null;
    }

    @Override
    public final void onFire(BulletSnapshot state, Vec2 origin, Bullet bullet) {
        // The time check keeps a wave built for another tick from being registered with this shot.
        if (this.pendingWave != null && state.time == this.pendingWave.getTime()) {
            this.sink.addWave(state, origin, this.pendingWave);
        }
    }

    @Override
    public final void onAfterTick() {
        double aim;
        // A NaN aggregate leaves pendingWave as it was from an earlier tick.
        if (Double.isNaN(aim = this.aggregator.aggregate(this.activeSegment))) {
            return;
        }
        double power;
        Vec2 position;
        long nextTime;
        BulletSnapshot nextSnapshot;
        VirtualWave pending;
        Iterator segmentIterator;
        WaveEventHandler handler;
        Iterator gunIterator;
        RankedGun gun;
        List entries;
        double rank;

        // Power is capped by the current maximum and clamped between 0.1 and 3.0; e.g. aim 2.5
        // with max 1.8 gives 1.8.
        power = MathUtil.clampBounds(0.1, Math.min(this.self.getMaxPower(), aim), 3.0);
        position = this.self.position();
        nextTime = this.self.getTime() + 1L;
        nextSnapshot = new BulletSnapshot(0, nextTime, power);
        pending = new VirtualWave(nextSnapshot, position);
        for (segmentIterator = this.segments.iterator(); segmentIterator.hasNext(); handler.onWaveEvent(pending)) {
            handler = (WaveEventHandler) segmentIterator.next();
        }

        for (gunIterator = guns.iterator(); gunIterator.hasNext(); gun.onWaveEvent(pending)) {
            gun = (RankedGun) gunIterator.next();
        }

        gunIterator = guns.iterator();
        while (gunIterator.hasNext()) {
            entries = new ArrayList();
            RankedGun candidate = (RankedGun) gunIterator.next();
            rank = candidate.rank();
            // The rank is stored as the angle, and onGunControl turns the gun by it.
            pending.aimsByGun.put(candidate, new AimResult(rank));
            if (candidate == this.bestGun) {
                activeSegment = entries;
            }
        }

        pendingWave = pending;
    }

    @Override
    public final void onGunControl(GunControl control) {
        // Acts only on a wave built for the tick after the current one.
        if (this.pendingWave == null || this.pendingWave.getTime() != this.self.getTime() + 1L) {
            return;
        }

        VirtualWave pending;
        AimResult result;

        if ((result = (AimResult) (pending = this.pendingWave).aimsByGun.get(this.bestGun)) != null) {
            if (!Double.isNaN(result.angle)) {
                // The small tolerance lets a power equal to the maximum still be recorded.
                if (pending.getBulletPower() < this.self.getMaxPower() + 1.0E-9) {
                    control.recordPower(pending.getBulletPower());
                }

                control.setTurnGun(MathUtil.wrapAngle(result.angle - this.self.getInnerRadius()));
            }
        } else {
            Log.logger.info("no aim");
        }
    }

    @Override
    public final void paint(ShapeRenderer renderer) {
        // Each gun must also be Paintable, or the cast throws ClassCastException.
        for (Object gun : this.guns) {
            ((Paintable) gun).paint(renderer);
        }
    }
}
