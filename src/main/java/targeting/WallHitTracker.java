package targeting;

import robocode.HitWallEvent;

/**
 * Counts own wall hits and sums their damage for the battle-end log.
 */
public final class WallHitTracker extends EventBase implements RoundAdapter, NoOpRobotHandler {
    private final SnapshotView state;
    private int hitCount = 0;
    private double totalDamage = 0.0;
    private double lastVelocity;

    public WallHitTracker(SnapshotView state) {
        super(WallHitListener.class);
        this.state = state;
    }

    @Override
    public final void onBattleStart() {
    }

    @Override
    public final void onRoundStart() {
        this.lastVelocity = 0.0;
    }

    @Override
    public final void onHitWall(HitWallEvent event) {
        double damage = Tuning.wallHitDamage(this.lastVelocity);
        ++this.hitCount;
        this.totalDamage += damage;
        Log.logger.info("{} I hit wall {} {}", this.state.getTime(), this.lastVelocity, damage);

        for (WallHitListener listener : (Iterable<WallHitListener>) listeners()) {
            listener.onWallHit(damage);
        }
    }

    @Override
    public final void onStop() {
        // Stores the last speed so the next wall hit can compute its damage from it.
        this.lastVelocity = this.state.history().getSpeed();
    }

    @Override
    public final void onBattleEnd() {
        Log.logger.debug("Total HitWall: {}, {}", this.hitCount, this.totalDamage);
    }
}
