/*
 * Each robot has a WaveSlot whose WaveTrace holds the previous reading; onStateChange diffs the
 * new reading against it, stores the new values, then notifies listeners. In duels every own shot
 * adds one to each live opponent's slot hit count.
 */
package targeting;

import java.util.function.IntFunction;

import robocode.Bullet;

/**
 * Turns each robot state change into a RobotInfo with derived motion features and sends it to
 * WaveListener instances.
 */
public final class WaveDetector extends EventBase implements StateListener, BulletListener {
    private final IntFunction slots;
    private final BattleField context;

    public WaveDetector(ComponentRegistry ctx, BattleField battle) {
        super(WaveListener.class);
        this.context = battle;
        this.slots = RefreshableArray.create(ctx, index -> new WaveSlot(battle));
    }

    @Override
    public final void onStateChange(int id, RobotSnapshot robot) {
        WaveTrace prev = ((WaveSlot) slots.apply(id)).trace;
        RobotSnapshot current = robot;
        long time = current.getTime();
        long gap = time - prev.lastTime;
        // Gap floored at 1 tick; for example, velocity 4 at tick 10 then 6 at tick 12 gives
        // acceleration 1.
        double invGap = 1.0 / Math.max(1.0, gap);
        double heading = current.getHeading();
        double dHeading = heading - prev.lastHeading;
        double velocity = current.getSpeed();
        double dVelocity = velocity - prev.lastVelocity;
        double acceleration = dVelocity * invGap;
        // On the first update lastHeading is NaN, so the angular velocity comes out 0.
        double angularVelocity = MathUtil.nanToZero(MathUtil.wrapAngle(dHeading) * invGap);

        int direction;
        // A direction reversal restarts the reversal counter at 0; otherwise it grows by one per
        // update.
        if ((direction = MathUtil.signOrDefault(velocity, prev.lastDirection)) * prev.lastDirection < 0) {
            // From here on gap holds the reversal counter.
            gap = 0L;
        } else {
            gap = prev.lastSinceReverse + 1L;
        }

        long sinceReverse = gap;
        long sinceDecel;
        // Acceleration against the travel direction restarts the deceleration counter; otherwise
        // it grows by one.
        if (MathUtil.signWithDeadZone(acceleration) * direction < 0) {
            sinceDecel = 0L;
        } else {
            sinceDecel = prev.lastSinceDecel + 1L;
        }

        // Turned by π when moving backward so wallAhead is measured along the actual travel.
        double orientedHeading = heading + (direction == 1 ? 0.0 : Math.PI);
        Vec2 pos = current.getPosition();
        double wallDistance = BoundaryRules.wallClearance(pos, prev.boundary);
        double wallAhead = BoundaryRules.rayWallDistance(pos, orientedHeading, prev.boundary);
        int robotCount = prev.context.getRobotCount();
        int robotIndex = current.getCount();
        // The position 10 ticks earlier gives the distance covered over that span.
        MovementState pastState = prev.context.historyAt(robotIndex, current.getTime() - 10L);
        double distance10 = MathUtil.distance(pos, pastState.getPosition());
        // Saved for the next update's differences.
        prev.lastTime = time;
        prev.lastHeading = heading;
        prev.lastVelocity = velocity;
        prev.lastDirection = direction;
        prev.lastSinceDecel = sinceDecel;
        prev.lastSinceReverse = sinceReverse;
        RobotInfo info = new RobotInfo(time, current.getPosition().x(), current.getPosition().y(), heading, velocity, acceleration, angularVelocity, sinceDecel, sinceReverse, wallDistance, wallAhead, robotCount, direction, distance10);
        for (WaveListener listener : (Iterable<WaveListener>) listeners()) {
            listener.onWaveEntry(robot, info);
        }

    }

    @Override
    public final void onBullet(Bullet bullet) {
        // Only in duels; these counts are not reset by WaveSlot.refresh.
        if (context.isDuel()) {
            for (ValueSnapshot snapshot : (Iterable<ValueSnapshot>) context.liveOpponents()) {
                WaveSlot slot = (WaveSlot) slots.apply(snapshot.getCount());
                slot.hits++;
            }
        }
    }
}
