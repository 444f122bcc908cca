/*
 * Danger model that turns surfing on while the enemy stays close and keeps a per-opponent
 * aim-error estimate. In a duel, each status records the distance to the enemy into a damped
 * average, a plain average and a last value. After more than five samples it enables surfing when
 * the smallest relevant value is under 217. Each turn start compares the MathUtil.reflect point of
 * the battlefield center and slow view against the current view, smooths the squared error per
 * opponent and can switch the shared verbose flag. getDanger stays low until the target's hit rate
 * is proven high.
 */
package targeting;

import java.awt.Color;

import robocode.StatusEvent;

public final class WaveSurfer implements PaintListener, DangerModel, NoOpRobotHandler {
    private final RefreshableArray enemyStats;
    private final BattleField robot;
    private ValueSlot target;
    private WilsonInterval hitRateInterval = WilsonInterval.UNIT;
    private boolean surfing;

    /**
     * Nothing in this class resets the plain-average sums, so they span rounds.
     */
    private double totalDistance = 0.0;
    private double sampleCount = 0.0;
    /**
     * Seeded at 500, but the first sample replaces it, because the factor is then 0/(0+1) = 0.
     */
    private double averageDistance = 500.0;
    private double lastDistance = 500.0;
    private Vec2 lastPoint;

    public WaveSurfer(ComponentRegistry context, BattleField robot) {
        this.robot = robot;
        enemyStats = RefreshableArray.create(context, EnemyStats::new);
    }

    @Override
    public final void setTarget(ValueSlot target) {
        this.target = target;
    }

    @Override
    public final double getDanger(int index) {
        ValueSlot target = this.target;
        // Without a target, the interface default of 3 is returned.
        if (target == null) {
            Log.logger.info("{} == null", target);
            return DangerModel.super.getDanger(index);
        }

        WilsonInterval stats = target.getValue();
        // Fewer than 10 samples or a rate below 0.14 give 0.1; e.g. a rate of 0.2 over 30 samples
        // gives 3.
        if (stats.sampleSize < 10) return 0.1;
        if (stats.rate < 0.14) {
            return 0.1;
        }
        return 3;
    }

    @Override
    public final void setHitRateInterval(WilsonInterval hitRateInterval) {
        this.hitRateInterval = hitRateInterval;
    }

    @Override
    public final WilsonInterval getHitRateInterval() {
        return hitRateInterval;
    }

    @Override
    public final void onStatus(StatusEvent event) {
        // Only at tick 0 of rounds after the first.
        if (robot.getTime() == 0 && robot.getRoundNum() > 0) {
            int id = GlobalState.current.getSize();
            EnemyStats stats = (EnemyStats) enemyStats.slotAt(id);
            notifyChanged();
            logEnemyStats(stats);
        }

        ValueSnapshot currentView = robot.currentView();
        // Distance tracking needs a duel and a current view of the enemy.
        if (!robot.isDuel() || currentView == null) return;

        Vec2 view = currentView.getPosition();
        Vec2 self = robot.snapshot().getPosition();
        double distance = MathUtil.distance(view, self);
        lastDistance = distance;

        double damping = sampleCount, factor;
        // The old average's share grows with the sample count, capped at 0.999; e.g. after 3
        // samples it keeps 3/4 and the new distance adds 1/4.
        factor = MathUtil.min(damping / (damping + 1), 0.999);
        averageDistance = factor * averageDistance + (1 - factor) * distance;

        totalDistance += distance;
        sampleCount += 1;
        // Surfing is decided only after more than five samples.
        if (sampleCount > 5) {
            // surf only while the enemy stays close
            double average = averageDistance(),
                best = robot.getRoundNum() > 1
                    ? MathUtil.min(average, averageDistance)
                    : MathUtil.minOf(new double[]{average, averageDistance, distance});
            // Rounds 0 and 1 also count the last distance, so one close reading is enough; e.g.
            // averages 300 and 250 with a last distance of 200 surf in round 1 but not in round 2.
            if (best < 217) {
                setSurfing(true);
            } else {
                setSurfing(false);
            }
        }
    }

    @Override
    public final void onTurnStart() {
        Vec2 reflect = MathUtil.reflect(GlobalState.battlefield.getCenter(), GlobalState.slowDefault.getView());
        // The point is stored for painting before any early return.
        lastPoint = reflect;

        FastSettings currentView = GlobalState.current;
        // The error is updated only in trailing mode and after tick 30.
        if (!currentView.getMode().isTrailing()) return;
        long time = GlobalState.getTime();
        if (time <= 30) return;

        double squaredError = MathUtil.distanceSquared(reflect, currentView.getView());
        EnemyStats stats = (EnemyStats) enemyStats.slotAt(currentView.getSize());

        // Samples before tick 100 carry one tenth of the weight.
        double damping = time < 100 ? 0.1 : 1;
        // The factor never rises above 500/501 once the damping is 1, so each such sample moves the
        // average by at least about 0.2%.
        double factor = MathUtil.min(500 / (damping + 500), stats.weight / (stats.weight + damping));
        stats.averageError = factor * stats.averageError + (1 - factor) * squaredError;
        stats.weight += damping;
        // Verbose switches only after the weight passes 100, and it is on while the average
        // squared error is below 3600.
        if (stats.weight > 100) {
            boolean verbose = stats.averageError < 60 * 60;
            if (SharedState.verbose != verbose) {
                SharedState.verbose = verbose;
                logEnemyStats(stats);
            }
        }
    }

    /**
     * Returns the plain mean of all samples, or 500 until five exist.
     */
    private double averageDistance() {
        if (sampleCount < 5) return 500.0;
        return totalDistance / sampleCount;
    }

    private void setSurfing(boolean value) {
        // The shared enabled flag is written on every call, while the local flag and notifyChanged
        // react only to a change.
        SharedState.enabled = value;
        if (surfing == value) return;
        surfing = value;
        notifyChanged();
    }

    private void notifyChanged() {
        double average;
        if (surfing) {
            average = averageDistance();
            average = averageDistance;
            average = lastDistance;
        } else {
            average = averageDistance();
            average = averageDistance;
            average = lastDistance;
        }
    }

    private static void logEnemyStats(EnemyStats stats) {
        if (SharedState.verbose) {
            double error = Math.sqrt(stats.averageError);
        } else {
            double error = Math.sqrt(stats.averageError);
        }
    }

    @Override
    public final boolean isSurfing() {
        return surfing;
    }

    @Override
    public final void onPaint(ShapeRenderer graphics) {
        // While verbose, the stored point is drawn as a green square of size 18.
        if (SharedState.verbose && lastPoint != null) {
            graphics.setColor(Color.GREEN);
            graphics.drawSquare(lastPoint, 18);
        }
    }
}
