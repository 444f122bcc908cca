package targeting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

/**
 * The enemy guns' model for surfing: per shooter and target, where a new wave's bullet heads.
 */
public final class GunSystem implements PredictorFactory, WaveObserver, RoundAdapter {
    final BattleField battleContext;
    private final WaveQuery robots;
    private final GunWaveQuery aims;
    private final BoundsProvider escapes;
    private final WaveStatsProvider provider;
    private final IntMap2D models;
    private final RefreshableArray paths;
    /**
     * Enemy waves that have not yet hit or passed this robot.
     */
    private final List pending = new ArrayList();

    public GunSystem(ComponentRegistry context, BattleField battlefield, WaveQuery robots, GunWaveQuery aims, BoundsProvider escapes, DangerModel danger) {
        this.battleContext = battlefield;
        this.robots = robots;
        this.aims = aims;
        this.escapes = escapes;
        this.provider = new PlanFactory(context.register(new GuessFactorAimer(context, battlefield, robots, aims, danger)), danger);
        this.models = RefreshableGrid.create(context, this.provider::statsFor);
        this.paths = RefreshableArray.create(context, () -> new PathState(this));
    }

    /**
     * The shooter's hit rate on this robot decides whether the model also flattens.
     */
    @Override
    public final Estimate createPrediction(int shooter, int target, WaveGeometry wave, double bearing) {
        WaveModel model = (WaveModel) this.models.apply(shooter, target);
        // The filter is applied before every prediction, so the latest hit rate is in effect
        // before predictAt runs.
        model.applyFilter(((PathState) this.paths.slotAt(shooter)).hitRate());
        return model.predictAt(this.contextFor(shooter, target, wave), bearing);
    }

    /**
     * The target as the shooter saw it one tick before firing, and the shot with its escape ratios.
     */
    private BattleContext contextFor(int shooter, int target, WaveGeometry wave) {
        long time = wave.getTime() - 1L;
        MovementState state = this.battleContext.historyAt(target, time);
        Bounds bounds = this.escapes.bounds(target, state, wave, false);
        double sweep = wave.getMaxEscapeAngle();
        Vec2 origin = wave.getCenter();
        // Escape bounds are divided by the sweep, so they become fractions of the maximum escape
        // angle; e.g. low -0.3 with sweep 0.6 gives -0.5.
        ShotShape gun = new ShotShape(origin.x(), origin.y(), sweep, wave.getBulletSpeed(), bounds.low / sweep, bounds.high / sweep, wave.getTime(), wave.getBulletPower());
        return new BattleContext(this.robots.findEntryAt(target, time), this.aims.findWaveAt(shooter, target, time), gun, state);
    }

    private void learnHit(int shooter, int target, WaveGeometry wave, double heading) {
        BattleContext context = this.contextFor(shooter, target, wave);
        // Wrapping keeps the offset small across the ±π seam: a heading of 3.1 against a bearing
        // of -3.1 is learnt as about -0.08, not 6.2.
        double offset = MathUtil.wrapAngle(heading - Kinematics.bearingTo(wave, context.history));
        this.provider.recordStatsAt(context, offset).applyUpdate((WaveModel) this.models.apply(shooter, target), 1.0);
    }

    @Override
    public final void onRoundStart() {
        // Waves from the last round are dropped, so they are neither counted as shots nor
        // recorded.
        this.pending.clear();
    }

    @Override
    public final void onWaveAdded(LiveWave wave) {
        this.pending.add(wave);
    }

    @Override
    public final void onWaveRemoved(LiveWave wave) {
        this.pending.remove(wave);
    }

    @Override
    public final void onHitByBullet(int id, LiveWave wave, HitByBulletEvent event) {
        // Only a wave still pending adds a shot and a hit, so a wave already counted by
        // onAfterTick is not counted twice; it is learnt either way.
        if (this.pending.remove(wave)) {
            PathState path = (PathState) this.paths.slotAt(id);
            ++path.shots;
            ++path.hits;
        }
        this.learnHit(id, 0, wave, event.getBullet().getHeadingRadians());
    }

    @Override
    public final void onBulletHitBullet(int id, LiveWave wave, BulletHitBulletEvent event) {
        // Removed so that onAfterTick does not also record it; a bullet hitting a bullet adds
        // nothing to the shooter's shot or hit counts.
        this.pending.remove(wave);
        this.learnHit(id, 0, wave, event.getHitBullet().getHeadingRadians());
    }

    /**
     * A wave found to have hit another robot is learnt with the bearing to where that robot was.
     */
    @Override
    public final void onWaveHit(LiveWave wave, int id, long time) {
        this.pending.remove(wave);
        // Elsewhere target 0 stands for this robot; here the robot the wave hit is the target.
        this.learnHit(wave.getCount(), id, wave, Kinematics.bearingTo(wave, this.battleContext.historyAt(id, time)));
    }

    /**
     * Each wave that has now travelled for as long as it takes to reach this robot records where
     * the robot was, and counts as a wave the shooter fired at it.
     */
    @Override
    public final void onAfterTick() {
        long now = this.battleContext.getTime();
        // The explicit iterator allows removal while looping.
        for (Iterator it = this.pending.iterator(); it.hasNext(); ) {
            LiveWave wave = (LiveWave) it.next();
            int shooter = wave.getCount();
            PathState path = (PathState) this.paths.slotAt(shooter);
            // A wave leaves pending once its age reaches the shooter's travel time for it, hit or
            // not.
            if (now - wave.getTime() >= path.travelTime(wave)) {
                it.remove();
                ++path.shots;
                BattleContext context = this.contextFor(shooter, 0, wave);
                double offset = MathUtil.wrapAngle(Kinematics.bearingTo(wave, this.battleContext.snapshot()) - Kinematics.bearingTo(wave, context.history));
                // Recorded with the current time, whereas hits go through applyUpdate without one.
                this.provider.recordStatsAt(context, offset).recordAtTime((WaveModel) this.models.apply(shooter, 0), 1.0, now);
            }
        }
    }
}
