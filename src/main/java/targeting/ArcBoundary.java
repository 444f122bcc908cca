/*
 * Builds an angular boundary around a target as seen from the shooter. The target is clamped just
 * inside an 18-unit inset. A circle derived from bulletSpeed is then intersected with the inset
 * walls, and a chord through the target adds two more candidate points. The candidates with the
 * smallest and largest wrapped bearing offset from the target become pointC and pointD, and those
 * offsets become minValue and maxValue.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;

public final class ArcBoundary extends BoundaryShape {
	static {
		new ArcBoundary(
			new Point(),
			new Point(),
			new Point(),
			new Point(),
			0.814339942,
			0.814339942
		);
	}

	private ArcBoundary(
		final Vec2 pointA,
		final Vec2 pointB,
		final Vec2 pointC,
		final Vec2 pointD,
		final double minValue,
		final double maxValue
	) {
		super(pointA, pointB, pointC, pointD, minValue, maxValue);
	}

	public static ArcBoundary create(
		final Vec2 shooterPos,
		final Vec2 enemyPos,
		final double fieldWidth,
		final double fieldHeight,
		final double bulletSpeed
	) {
		final Point enemy = new Point(enemyPos);
		final double margin = 18.000000001;
		final double maxY = fieldHeight - margin;
		final double maxX = fieldWidth - margin;
		if (enemy.x < margin) {
			enemy.x = margin;
		}
		else if (enemy.x > maxX) {
			enemy.x = maxX;
		}
		if (enemy.y < margin) {
			enemy.y = margin;
		}
		else if (enemy.y > maxY) {
			enemy.y = maxY;
		}
		final Point circleCenter = new Point(enemy);
		circleCenter.subtract(shooterPos);
		final double x = circleCenter.x();
		final double y = circleCenter.y();
		final double enemyDistance = Math.sqrt(x * x + y * y);
		final Point perpendicular = new Point(circleCenter);
		perpendicular.rotate(MathUtil.QUARTER_TURN);
		// With speed 16 this gives speedRatio = 2, x2 = 3 and k = 1/3.
		final double speedRatio = 0.125 * bulletSpeed;
		final double x2 = speedRatio * speedRatio - 1.0;
		final double k = 1.0 / x2;
		// Together these define the circle of points that are speedRatio times as far from the
		// shooter as from the target. Its centre lies (k+1)·d from the shooter along the target
		// line and its radius is d·√(k²+k). With speed 16 and d = 300, the centre is 400 away and
		// the radius is 200. k is positive only when bulletSpeed is above 8.
		final double radiusFactor = Math.sqrt(k * k + k);
		final double radius = enemyDistance * radiusFactor;
		circleCenter.scale(k + 1.0);
		circleCenter.translate(shooterPos);
		// A right-angle offset of d·√k from the target lies on the circle, because (d·k)² +
		// (d·√k)² equals the squared radius; for d = 300 the offset is about 173.2.
		perpendicular.scale(Math.sqrt(k));
		final List<Point> circleHits = new ArrayList<Point>(8);
		final double tx = circleCenter.x;
		final double ty = circleCenter.y;
		final double bottom = fieldHeight - 18.0;
		final double right = fieldWidth - 18.0;
		GeometryIntersections.circleSegmentIntersections(circleHits, 18.0, 18.0, right, 18.0, tx, ty, radius);
		GeometryIntersections.circleSegmentIntersections(circleHits, right, 18.0, right, bottom, tx, ty, radius);
		GeometryIntersections.circleSegmentIntersections(circleHits, right, bottom, 18.0, bottom, tx, ty, radius);
		GeometryIntersections.circleSegmentIntersections(circleHits, 18.0, bottom, 18.0, 18.0, tx, ty, radius);
		final Point maxEnd = new Point(enemy);
		maxEnd.translate(perpendicular);
		final Point minEnd = new Point(enemy);
		minEnd.subtract(perpendicular);
		final List<Point> minHits = new ArrayList<Point>(2);
		GeometryIntersections.rectangleIntersections(minHits, fieldWidth - 18.0, fieldHeight - 18.0, enemy.x, enemy.y, minEnd.x, minEnd.y);
		// When no crossing is reported, the chord end itself is kept. Each list therefore holds at
		// least one point, so minBound and maxBound are never null.
		if (minHits.isEmpty()) {
			minHits.add(minEnd);
		}
		final List<Point> maxHits = new ArrayList<Point>(2);
		GeometryIntersections.rectangleIntersections(maxHits, fieldWidth - 18.0, fieldHeight - 18.0, enemy.x, enemy.y, maxEnd.x, maxEnd.y);
		if (maxHits.isEmpty()) {
			maxHits.add(maxEnd);
		}
		final List<Point> candidates = new ArrayList<Point>();
		candidates.addAll(circleHits);
		candidates.addAll(minHits);
		candidates.addAll(maxHits);
		double minAngle = Double.POSITIVE_INFINITY;
		double maxAngle = Double.NEGATIVE_INFINITY;
		Point minBound = null;
		Point maxBound = null;
		final double bearing = MathUtil.fastBearing(shooterPos, enemy);
		for (final Point candidate : candidates) {
			// Candidates are ranked by wrapped difference from the target's bearing; the extremes
			// become pointC and pointD.
			final double angle = FastTrig.wrapAngle(MathUtil.fastBearing(shooterPos, candidate) - bearing);
			if (angle < minAngle) {
				minAngle = angle;
				minBound = candidate;
			}
			if (angle > maxAngle) {
				maxAngle = angle;
				maxBound = candidate;
			}
		}
		return new ArcBoundary(
			shooterPos,
			enemy,
			minBound,
			maxBound,
			minAngle,
			maxAngle
		);
	}
}
