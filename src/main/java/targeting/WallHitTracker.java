package targeting;

import robocode.HitWallEvent;

/**
 * Counts own wall hits and sums their values for the battle-end log.
 */
public final class WallHitTracker extends EventBase implements RoundAdapter, EventListener2 {
    private final SnapshotView state;
    private int hitCount = 0;
    private double totalBearing = 0.0;
    private double lastVelocity;

    public WallHitTracker(SnapshotView a) {
        super(WallHitListener.class);
        this.state = a;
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
        double bearing = Tuning.wallHitDamage(this.lastVelocity);
        ++this.hitCount;
        this.totalBearing += bearing;
        Log.logger.info("{} I hit wall {} {}", this.state.getTime(), this.lastVelocity, bearing);

        for (WallHitListener listener : (Iterable<WallHitListener>) listeners()) {
            listener.onWallHit(bearing);
        }
    }

    @Override
    public final void onStop() {
        // Stores the last speed so the next wall hit can compute its value from it.
        this.lastVelocity = this.state.history().getSpeed();
    }

    @Override
    public final void onBattleEnd() {
        Log.logger.debug("Total HitWall: {}, {}", this.hitCount, this.totalBearing);
    }
}
