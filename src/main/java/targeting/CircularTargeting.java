/*
 * Models the target as moving on a circle of radius speed divided by turn rate, then finds where
 * that circle crosses the battlefield inset by 18. A Newton solve gives the arc angle at which the
 * target's travel time equals a bullet's flight time. minAngle is the bearing to the raw solution,
 * and maxAngle is the bearing to the same solution capped at the first wall crossing in the turn
 * direction. Both are measured from the point (0, −wave.velocity) in the target-centred frame.
 * When painting, one drawing operation is stored and paint replays it.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

public final class CircularTargeting
        implements Paintable
{
    private final Boundary battlefield;
    private final boolean painting;
    private final List paintOps;
    double minAngle;
    double maxAngle;

    public CircularTargeting(final Boundary battlefield, final boolean painting)
    {
        this.paintOps = new ArrayList();
        this.minAngle = Double.NaN;
        this.maxAngle = Double.NaN;
        this.battlefield = battlefield;
        this.painting = painting;
    }

    public final void computeBounds(final double velocity, final double headingChangeRate, final double bulletSpeed,
                                    final RobotInfo target, final GunWave wave)
    {
        // Resetting first means a failed solve leaves NaN rather than the previous call's results.
        this.minAngle = Double.NaN;
        this.maxAngle = Double.NaN;
        final double speed = Math.abs(velocity);
        // The floor keeps the radius finite: speed 8 with a zero turn rate gives a radius of 8 /
        // 0.0001 = 80000, which is nearly a straight line.
        final double hcrAbs = Math.max(Math.abs(headingChangeRate), 1.0E-4);
        final double radius = speed / hcrAbs;
        final int sign = MathUtil.signOf(headingChangeRate);
        // The centre lies a quarter turn to the side of the turn, measured from the direction of
        // travel, which is flipped by π when the velocity is not positive.
        final double angleToCenter = MathUtil.wrapAngle(-wave.angle + ((velocity > 0.0) ? 0.0 : Math.PI) + sign * (Math.PI / 2));
        final double xc = radius * MathUtil.fastSin(angleToCenter + headingChangeRate * 0.5);
        final double yc = radius * MathUtil.fastCos(angleToCenter + headingChangeRate * 0.5);
        final Point from = new Point(target.x, target.y);
        final Point center = new Point(xc, yc);
        // Rotating and translating places the centre in battlefield coordinates; xc and yc remain
        // in the target frame for the bullet equation.
        center.rotate(wave.angle + target.heading);
        center.translate(from);
        final double leftBound = 18.0;
        final double topBound = 18.0;
        final double rightBound = battlefield.getWidth() - leftBound;
        final double bottomBound = battlefield.getHeight() - topBound;
        // Wall distances are taken relative to the centre. On an 800-wide field with centre.x =
        // 700, rightLimit is 782 − 700 = 82 and leftLimit is 18 − 700 = −682.
        final double topLimit = bottomBound - center.y;
        final double bottomLimit = topBound - center.y;
        final double rightLimit = rightBound - center.x;
        final double leftLimit = leftBound - center.x;
        // Holds up to eight crossing points as (x, y) offsets from the centre: four walls, two
        // points each.
        final double[] roots = new double[16];
        final double[] pair = new double[2];
        int used = 0;
        // For the horizontal walls this solves for x offsets where the circle meets the line, then
        // drops offsets beyond the side limits. A pair is stored only when both coordinates are
        // numbers, so a missed or clipped crossing adds nothing.
        RootSolver.solveBounded(pair, radius, Math.abs(bottomLimit), leftLimit, rightLimit);
        used = RootSolver.addRoot(roots, used, pair[0], bottomLimit);
        used = RootSolver.addRoot(roots, used, pair[1], bottomLimit);
        RootSolver.solveBounded(pair, radius, Math.abs(topLimit), leftLimit, rightLimit);
        used = RootSolver.addRoot(roots, used, pair[0], topLimit);
        used = RootSolver.addRoot(roots, used, pair[1], topLimit);
        // The vertical walls are handled the same way, with x fixed at the wall and y solved and
        // bounded by the top and bottom limits.
        RootSolver.solveBounded(pair, radius, Math.abs(leftLimit), bottomLimit, topLimit);
        used = RootSolver.addRoot(roots, used, leftLimit, pair[0]);
        used = RootSolver.addRoot(roots, used, leftLimit, pair[1]);
        RootSolver.solveBounded(pair, radius, Math.abs(rightLimit), bottomLimit, topLimit);
        used = RootSolver.addRoot(roots, used, rightLimit, pair[0]);
        used = RootSolver.addRoot(roots, used, rightLimit, pair[1]);

        // Rank is the cosine between the target's and the crossing's radius vectors, which lies in
        // [−1, 1]. Crossings on the far side of the cross-product test map to −2 − rank, which
        // lies in [−3, −1], so they sort after all others. A crossing 90° ahead ranks 0, and one
        // 90° behind ranks −2, as if it were 270° along the path. The highest rank is the first
        // wall the target reaches.
        final double invRadiiSqr = 1.0 / (radius * radius);
        double bestRank = Double.NEGATIVE_INFINITY;
        int bestIndex = -1;
        for (int i = 0; i < used; i += 2)
        {
            final double px = roots[i];
            final double py = roots[i + 1];
            double rank = MathUtil.dot(target.x - center.x, target.y - center.y, px, py) * invRadiiSqr;
            if (MathUtil.cross(target.x - center.x, target.y - center.y, px, py) * sign < 0.0)
            {
                rank = -2.0 - rank;
            }
            if (rank > bestRank)
            {
                bestRank = rank;
                bestIndex = i;
            }
        }
        // The point is null when the circle never meets the inset walls; wallIntersect then stays
        // NaN and never caps the solution.
        final Point wallPoint = (bestIndex != -1) ? new Point(center.x + roots[bestIndex], center.y + roots[bestIndex + 1]) : null;
        double wallIntersect = Double.NaN;
        if (wallPoint != null)
        {
            wallIntersect = MathUtil.fastBearingCoords(center.x, center.y, wallPoint.x, wallPoint.y);
            wallIntersect = MathUtil.normalizeAngle(wallIntersect - MathUtil.fastBearingCoords(center.x, center.y, target.x, target.y));
            if (sign < 0)
            {
                // For a negative turn the arc angle is made negative, so it compares with Newton's
                // signed solution.
                wallIntersect = wallIntersect - 2 * Math.PI;
            }
        }
        final double distanceToCenter = MathUtil.distanceWithOffset(-wave.velocity, xc, yc);
        final double angleToCenterForBullet = MathUtil.wrapAngle(
                2 * Math.PI + MathUtil.fastBearingCoords(0.0, -wave.velocity, xc, yc) - angleToCenter
        );
        final double div = MathUtil.square(speed / bulletSpeed);
        final double bc = MathUtil.square(radius);
        final double ac = distanceToCenter * 2.0 * radius * div;
        final double cc = -(MathUtil.square(distanceToCenter) + MathUtil.square(radius)) * div;
        // The equation rearranges r²x² = (bulletSpeed/speed)² × D², where the arc length r·x sets
        // the target's travel time and D is the shooter-to-point distance from the law of cosines
        // on distanceToCenter and the radius.
        final DoubleUnaryOperator equation = x -> bc * MathUtil.square(x) + ac * MathUtil.fastCos(angleToCenterForBullet - x) + cc;
        // This is the exact derivative of the equation, as Newton's method needs.
        final DoubleUnaryOperator derivative = x -> bc * 2.0 * x + ac * MathUtil.fastSin(angleToCenterForBullet - x);
        // Starting at ±10 radians puts the first guess on the side of the turn.
        final double guess = sign * 10.0;
        double rawSolution = Double.NaN;
        double solution = Double.NaN;
        try
        {
            rawSolution = solution = RootSolver.newtonSolve(equation, derivative, guess);
            // The cap applies only when both values share a sign. Solution 1.2 with wallIntersect
            // 0.8 becomes 0.8; solution −1.2 with 0.8 is unchanged; a NaN wallIntersect makes
            // every comparison false.
            if (solution > 0.0 && wallIntersect > 0.0 && solution > wallIntersect || (solution < 0.0 && wallIntersect < 0.0 && solution < wallIntersect))
            {
                solution = wallIntersect;
            }
            // The bearing from the centre to the origin is where the target sits on the circle;
            // adding the arc angle walks it along the circle.
            final double baseAngle = MathUtil.fastBearingCoords(xc, yc, 0.0, 0.0);
            final double min_x = xc + radius * MathUtil.fastSin(baseAngle + rawSolution);
            final double min_y = yc + radius * MathUtil.fastCos(baseAngle + rawSolution);
            // minAngle uses the uncapped solution and maxAngle the capped one, so the two are
            // equal when no wall intervenes.
            this.minAngle = MathUtil.fastBearingCoords(0.0, -wave.velocity, min_x, min_y);
            final double max_x = xc + radius * MathUtil.fastSin(baseAngle + solution);
            final double max_y = yc + radius * MathUtil.fastCos(baseAngle + solution);
            this.maxAngle = MathUtil.fastBearingCoords(0.0, -wave.velocity, max_x, max_y);
        }
        catch (final IllegalStateException ex)
        {
            // no root found; the bounds stay NaN
        }
        if (this.painting)
        {
            final double paintedSolution = solution;
            final double paintedRawSolution = rawSolution;
            this.paintOps.add((Paintable)(r -> {
                // Computed when painting, in battlefield coordinates, from the same centre and
                // target point the bounds used.
                final double theta = MathUtil.fastBearing(center, from);
                r.setColor(Color.RED);
                r.drawSquare(from, 18.0);
                r.drawCircle(center, 4.0);
                r.drawCircle(center, radius);
                r.setColor(Color.MAGENTA);
                r.drawArc(center, radius, theta, Math.PI / 6 * sign);
                r.setColor(Color.BLUE);
                r.drawRectangle(battlefield.getCenter(), battlefield.getWidth() * 0.5 - 18.0, battlefield.getHeight() * 0.5 - 18.0);
                if (wallPoint != null)
                {
                    r.setColor(Color.CYAN);
                    r.drawSquare(wallPoint, 18.0);
                }
                // The solution markers are drawn only when the Newton solve produced a value.
                if (!Double.isNaN(paintedSolution))
                {
                    r.setColor(Color.WHITE);
                    final Point maxP = new Point(center.x + radius * MathUtil.fastSin(theta + paintedSolution), center.y + radius * MathUtil.fastCos(theta + paintedSolution));
                    r.drawSquare(maxP, 9.0);
                    r.setColor(Color.MAGENTA);
                    final Point minP = new Point(center.x + radius * MathUtil.fastSin(theta + paintedRawSolution), center.y + radius * MathUtil.fastCos(theta + paintedRawSolution));
                    r.drawSquare(minP, 3.0);
                }
            }));
        }
    }

    @Override
    public final void paint(final ShapeRenderer graphics)
    {
        for (int i = 0; i < this.paintOps.size(); ++i)
        {
            ((Paintable)this.paintOps.get(i)).paint(graphics);
        }
    }
}
