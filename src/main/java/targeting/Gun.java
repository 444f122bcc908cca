package targeting;

/**
 * Turns the radar at each tick end: locks it on the target, and spins it while there is none.
 */
public final class Gun implements MoveListener {
    private final BattleField robot;
    /** The robot to keep the radar on; null keeps it on the nearest enemy. */
    private final ValueSnapshot target;

    public Gun(BattleField robot, ValueSnapshot target) {
        this.robot = robot;
        this.target = target;
    }

    @Override
    public final void onMove(GunControl control) {
        ValueSnapshot enemy = target != null ? target : robot.currentView();
        // No target, none scanned this round, or the last scan is over a tick old: spin to find it.
        if (enemy == null || !enemy.isTrailing() || robot.getTime() - enemy.getTime() > 1L) {
            control.setHeat(Double.POSITIVE_INFINITY);
            return;
        }
        SnapshotView self = robot.snapshot();
        // The radar heading is kept where the snapshot reports its outer radius. Turning twice the
        // offset sweeps past the target, so the next scan still finds it.
        double offset = MathUtil.wrapAngle(MathUtil.distanceBetween(self.getPosition(), enemy.getPosition()) - self.getOuterRadius());
        control.setHeat(2.0 * offset);
    }
}
