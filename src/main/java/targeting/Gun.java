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
            // An infinite turn never completes, so the radar keeps spinning until a later tick
            // sets another turn.
            control.setTurnRadar(Double.POSITIVE_INFINITY);
            return;
        }
        SnapshotView self = robot.snapshot();
        // The radar heading is kept where the snapshot reports its outer radius. The radar turns a
        // robot's width past the target, more than the target's bearing can change in a tick, so the
        // next sweep, which comes back across it, still finds it.
        double offset = MathUtil.wrapAngle(MathUtil.bearing(self.getPosition(), enemy.getPosition()) - self.getOuterRadius());
        // E.g. at distance 36 the margin is atan(1), 45 degrees; at 360 it is about 5.7 degrees.
        double margin = Math.atan(36.0 / MathUtil.distance(self.getPosition(), enemy.getPosition()));
        // copySign adds the margin in the direction of the turn, so the radar overshoots rather
        // than stopping short; a zero offset still gets the margin, with the sign of that zero.
        control.setTurnRadar(offset + Math.copySign(margin, offset));
    }
}
