/*
 * Predicts where the target will be when a bullet fired from the sample's position reaches it. It
 * steps the target forward one tick at a time, using its current acceleration and turn rate, and
 * returns the bearing offset from the target's current position to the predicted one. computeAngle
 * records drawing operations only while painting is on, and paint replays them. paint turns
 * painting on the first time it runs while the default mode is CT_ACC, so drawings appear from the
 * following computeAngle onward. CT_ACC is the only mode this gun declares.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class AccelerationGun
        implements GunComponent, Paintable
{
    /**
     * Filled in the static block with CT_ACC alone.
     */
    private static final EnumSet SUPPORTED;
    /**
     * Cleared at the start of every computeAngle, so it only ever holds the drawings of the latest
     * prediction.
     */
    private final List paintOps;
    private final Boundary battlefield;
    /**
     * False until paint runs while the default mode is CT_ACC; nothing sets it back to false.
     */
    private boolean painting;

    public AccelerationGun(final Boundary battlefield)
    {
        this.paintOps = new ArrayList<>();
        this.painting = false;
        this.battlefield = battlefield;
    }

    @Override
    public final EnumSet supportedTypes()
    {
        return AccelerationGun.SUPPORTED;
    }

    @Override
    public final double computeAngle(final TargetingMode targetingMode, final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
        // Without this clear, drawings from earlier predictions would pile up and be repainted.
        this.paintOps.clear();

        final double ex = target.x;
        final double ey = target.y;
        final double gunX = sample.x;
        final double gunY = sample.y;
        final long t0 = target.time;
        final long fireTime = sample.time;
        double velocity = target.velocity;
        final double acceleration = target.acceleration;
        double heading = target.heading;
        final double headingRate = target.headingRate;
        final double bulletSpeed = sample.bulletSpeed;
        final double maxAccel = 1.0;
        final double maxVelocity = 8.0;
        // Moved in place on every tick. The final drawing lambda captures this same object, so it
        // shows the last predicted position, while the per-tick squares draw copies.
        final Point predicted = new Point(ex, ey);
        long t = t0;
        int i = 0;
        if (this.painting)
        {
            this.paintOps.add((Paintable)(r -> r.setColor(Color.RED)));
        }

        long approxTimeToKnownPos;
        do
        {
            // Incremented before any test, so at least one tick of motion is always simulated.
            ++t;
            // Unused in the loop; t - fireTime is compared directly below.
            approxTimeToKnownPos = Math.max(0L, t - fireTime);
            // Measured before this tick's move, so the flight-time test uses the previous
            // predicted position.
            final double distanceSq = MathUtil.distanceSquaredTo(predicted, gunX, gunY);
            double accel = acceleration;
            accel = MathUtil.clampBounds(-maxAccel, accel, maxAccel);
            // Acceleration is held to ±1 and speed to ±8. Velocity 7.5 with acceleration 1 gives
            // 8, and −8 with acceleration −1 stays −8.
            velocity = MathUtil.clampBounds(-maxVelocity, velocity + accel, maxVelocity);
            heading += headingRate;
            predicted.translatePolarFast(heading, velocity);
            if (this.painting)
            {
                final Point pp = new Point(predicted);
                this.paintOps.add((Paintable)(r -> r.drawSquare(pp, 2.0)));
            }
            // Once the prediction leaves the battlefield, it is pulled back to the margin and the
            // walk stops there, so the wall ends the target's travel.
            if (!this.battlefield.contains(predicted))
            {
                BoundaryRules.clampToMargin(predicted, this.battlefield);
                break;
            }
            // Stops when the ticks since firing exceed the rounded flight time to within 18 of the
            // target. Distance 400 at bullet speed 14 gives round(27.29) = 27, so the loop ends at
            // t − fireTime = 28. The counter only grows when that test fails, which caps the walk
            // at about a thousand ticks.
            if (t - fireTime > Math.round((Math.sqrt(distanceSq) - 18.0) / bulletSpeed) || i++ >= 1000) break;
        }
        while (true);

        // Reached when the tick cap stopped the loop; no angle is produced in that case.
        if (i >= 1000)
        {
            Log.logger.warn("i={}", i);
            return Double.NaN;
        }

        final double angleToPredicted = MathUtil.fastBearingCoords(gunX, gunY, predicted.x, predicted.y);
        final double angleToCurrent = MathUtil.fastBearingCoords(gunX, gunY, ex, ey);
        // Wrapping the difference makes the result an offset from the target's current bearing
        // rather than an absolute heading.
        final double offset = MathUtil.wrapAngle(angleToPredicted - angleToCurrent);

        if (this.painting)
        {
            final Boundary field = this.battlefield;
            this.paintOps.add((Paintable)(r -> {
                r.setColor(Color.BLUE);
                // The blue rectangle is the field inset by 18 on every side; the white square is
                // the final prediction.
                r.drawRectangle(field.getCenter(), field.getWidth() * 0.5 - 18.0, field.getHeight() * 0.5 - 18.0);
                r.setColor(Color.WHITE);
                r.drawSquare(predicted, 9.0);
            }));
        }
        return offset;
    }

    @Override
    public final void paint(final ShapeRenderer graphics)
    {
        if (Defaults.defaultMode == TargetingMode.CT_ACC)
        {
            if (!this.painting)
            {
                Log.logger.warn("Paint permanently enabled");
            }
            this.painting = true;
            for (int i = 0, n = this.paintOps.size(); i < n; ++i)
            {
                ((Paintable)this.paintOps.get(i)).paint(graphics);
            }
        }
    }

    static
    {
        SUPPORTED = EnumSet.of(TargetingMode.CT_ACC);
    }
}
