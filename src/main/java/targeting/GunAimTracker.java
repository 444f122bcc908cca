/*
 * On each robot state change, measures the changed robot from every other live robot and sends one
 * GunWave per observer to GunWaveListeners. Per observer-target pair a GunState keeps the last
 * signs and a window of lateral velocities, whose average goes into the wave. Per-index hit
 * counters grow in duels from own shots and enemy fire, and only pairs involving robot 0 carry a
 * count.
 */
package targeting;

import java.util.function.IntFunction;

import robocode.Bullet;

public final class GunAimTracker extends EventBase implements StateListener, BulletListener, EnemyFireListener {
    private final IntMap2D gunStates;
    private final IntFunction hitCounters;
    private final BattleField robotContext;

    public GunAimTracker(ComponentRegistry context, BattleField robotContext) {
        super(GunWaveListener.class);
        this.robotContext = robotContext;
        this.gunStates = RefreshableGrid.create(context, GunState::new);
        this.hitCounters = RefreshableArray.create(context, HitCounter::new);
    }

    @Override
    public final void onStateChange(int id, RobotSnapshot robot) {
        for (ValueSnapshot snapshot : (Iterable<ValueSnapshot>) robotContext.liveRobots()) {
            int otherId;
            if ((otherId = snapshot.getCount()) == id) {
                continue;
            }
            GunState gunState = (GunState) gunStates.apply(otherId, id);
            int hits = 0;
            // Only pairs that include index 0 read a counter, the observer's; all others send 0
            // hits.
            if ((id == 0 | otherId == 0)) {
                hits = ((HitCounter) hitCounters.apply(otherId)).hits;
            }
            GunStats stats = gunState.stats;
            Vec2 origin = snapshot.getPosition();
            double distance = MathUtil.distance(origin, robot.getPosition());
            // Bearing from the observer to the robot, taken relative to the robot's heading and
            // wrapped; at π/2 the lateral direction is −1 and the advancing one 0.
            double bearing = MathUtil.bearing(origin, robot.getPosition()) - robot.getHeading();
            bearing = MathUtil.wrapAngle(bearing);
            double lateralDirection = -MathUtil.fastSin(bearing);
            double advancingDirection = MathUtil.fastCos(bearing);
            double lateralVelocity = lateralDirection * robot.getSpeed();
            int bearingSign = MathUtil.signOrValue(bearing, stats.bearingSign);
            int lateralSign = MathUtil.signOrValue(lateralVelocity, stats.lateralSign);
            SampleWindow samples = stats.lateralVelocities;
            // keep the running total in step with the values the window drops
            if (samples.size() == 11) {
                samples.total -= samples.window.oldest();
            }
            if (samples.window.accept(lateralVelocity)) {
                samples.total += lateralVelocity;
                int count = samples.size();
                // An empty window gives 0; otherwise, for example, a total of 12 over 4 samples
                // averages 3.0.
                double averageLateralVelocity = count == 0 ? 0 : (1.0 * samples.total / count);
                stats.lateralSign = lateralSign;
                stats.bearingSign = bearingSign;

                // Arguments in order: time, distance, bearing, lateral and advancing components,
                // lateral sign, hits, average lateral velocity.
                notifyGunWave(otherId, id, new GunWave(robot.getTime(), distance, bearing, lateralDirection, advancingDirection, lateralSign, hits, averageLateralVelocity));
            } else {
                // A rejected sample aborts the whole update, skipping the remaining observers.
                throw new IllegalStateException();
            }
        }
    }

    private void notifyGunWave(int robot, int other, GunWave wave) {
        for (GunWaveListener listener : (Iterable<GunWaveListener>) listeners()) {
            listener.onWave(robot, other, wave);
        }
    }

    @Override
    public final void onEnemyFireSource(BulletSnapshot bulletSnapshot, Vec2 origin) {
        if (robotContext.isDuel()) {
            int owner = bulletSnapshot.owner;
            ((HitCounter) hitCounters.apply(owner)).hits++;
        }
    }

    @Override
    public final void onBullet(Bullet bullet) {
        if (robotContext.isDuel()) {
            ((HitCounter) hitCounters.apply(0)).hits++;
        }
    }
}
