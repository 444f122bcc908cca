/*
 * Watches scanned robots for accelerations too large for normal driving and, in duels near a wall,
 * sends AimListeners the wall-hit damage estimated from four candidate speeds. Per-robot
 * EnemyTrack entries keep the previous scan and are reset at each round start.
 */
package targeting;

import java.util.Collection;

import robocode.ScannedRobotEvent;

public final class ScanTracker extends EventBase implements RobotEventAdapter, RoundAdapter {
    private final MemoFunction enemyTracks;
    private final BattleField context;

    public ScanTracker(BattleField field) {
        super(AimListener.class);
        this.enemyTracks = new MemoCache(EnemyTrack::new);
        this.context = field;
    }

    @Override
    public final void onRoundStart() {
        for (EnemyTrack track : (Collection<EnemyTrack>) enemyTracks.values()) {
            track.reset();
        }
    }

    @Override
    public final void onScanned(int i, ScannedRobotEvent event) {
        RobotSnapshot robot = context.stateOf(i);
        EnemyTrack track = (EnemyTrack) enemyTracks.apply(i);
        long dt = robot.getTime() - track.lastTime;
        // No prior scan or a repeat in the same tick gives 0; otherwise, for example, speed 4 then
        // 6 two ticks later gives 1, signed by the current speed.
        if (track.lastTime != -1L && dt != 0L) {
            double dAcc = robot.getSpeed() - track.lastVelocity;
            double acc = dAcc * (1d / dt);
            track.acceleration = acc * MathUtil.signOf(robot.getSpeed());
        } else {
            track.acceleration = 0.0;
        }

        // an acceleration beyond what the rules allow next to a wall means a wall hit
        if (context.isDuel() && Math.abs(track.acceleration) > 2.000000001
                && BoundaryRules.wallClearance(robot.getPosition(), context.getModel()) < 0.01) {
            double lastAcc = track.lastAcceleration;
            double velocity;
            // From last speed 6: accelerated 7, decelerated 4; the caps are 8 and 0.
            double accelerated = MathUtil.signOf(velocity = track.lastVelocity) * MathUtil.min(8.0, Math.abs(velocity) + 1.0);
            double decelerated = MathUtil.signOf(velocity) * MathUtil.max(0.0, Math.abs(velocity) - 2.0);
            double expected;
            // The last acceleration picks the expected speed: speeding up, braking, or unchanged.
            if (lastAcc > 0.9) {
                expected = accelerated;
            } else if (lastAcc < -1.9) {
                expected = decelerated;
            } else {
                expected = velocity;
            }

            // Order: expected, decelerated, last speed, accelerated; each becomes a damage value
            // in the same order.
            AimInfo velocities = new AimInfo(expected, decelerated, velocity, accelerated);
            AimInfo wallHitDamages = new AimInfo(Tuning.wallHitDamage(velocities.primary), Tuning.wallHitDamage(velocities.secondary),
                    Tuning.wallHitDamage(velocities.tertiary), Tuning.wallHitDamage(velocities.fallback));
            for (AimListener listener : (Iterable<AimListener>) listeners()) {
                listener.onAimUpdate(i, wallHitDamages);
            }

        }
        // Updated after any notification, so the next scan diffs against this one.
        track.lastTime = robot.getTime();
        track.lastVelocity = robot.getSpeed();
        track.lastAcceleration = track.acceleration;
    }
}
