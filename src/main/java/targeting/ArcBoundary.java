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

	/**
	 * Builds the arc between the two extreme reachable points, keeping everything 18 units inside
	 * the field.
	 */
	public static ArcBoundary create(
		final Vec2 shooterPos,
		final Vec2 enemyPos,
		final double pgW,
		final double pgH,
		final double bulletSpeed
	) {
		final Point enemy = new Point(enemyPos);
		final double offset = 18.000000001;
		final double pgHeight = pgH - offset;
		final double pgWidth = pgW - offset;
		// Clamp the target inside the margin so the wall search starts from a point that can be
		// occupied.
		if (enemy.x < offset) {
			enemy.x = offset;
		}
		else if (enemy.x > pgWidth) {
			enemy.x = pgWidth;
		}
		if (enemy.y < offset) {
			enemy.y = offset;
		}
		else if (enemy.y > pgHeight) {
			enemy.y = pgHeight;
		}
		final Point enemyForTele = new Point(enemy);
		enemyForTele.subtract(shooterPos);
		final double x = enemyForTele.x();
		final double y = enemyForTele.y();
		final double dp = Math.sqrt(x * x + y * y);
		final Point dpPerp = new Point(enemyForTele);
		dpPerp.rotate(MathUtil.QUARTER_TURN);
		// With speed 16 this gives cos = 2, x2 = 3 and k = 1/3.
		final double cos = 0.125 * bulletSpeed;
		final double x2 = cos * cos - 1.0;
		final double k = 1.0 / x2;
		// sqrt(k² + k): for k = 1/3 this is about 0.667, the circle radius as a fraction of the
		// distance.
		final double cosk = Math.sqrt(k * k + k);
		final double dfc = dp * cosk;
		// The circle centre lies on the shooter-target line at k + 1 times the offset from the
		// shooter.
		enemyForTele.scale(k + 1.0);
		enemyForTele.translate(shooterPos);
		dpPerp.scale(Math.sqrt(k));
		final List<Point> list = new ArrayList<Point>(8);
		final double tx = enemyForTele.x;
		final double ty = enemyForTele.y;
		final double bottom = pgH - 18.0;
		final double right = pgW - 18.0;
		GeometryIntersections.circleSegmentIntersections(list, 18.0, 18.0, right, 18.0, tx, ty, dfc);
		GeometryIntersections.circleSegmentIntersections(list, right, 18.0, right, bottom, tx, ty, dfc);
		GeometryIntersections.circleSegmentIntersections(list, right, bottom, 18.0, bottom, tx, ty, dfc);
		GeometryIntersections.circleSegmentIntersections(list, 18.0, bottom, 18.0, 18.0, tx, ty, dfc);
		final Point max = new Point(enemy);
		max.translate(dpPerp);
		final Point min = new Point(enemy);
		min.subtract(dpPerp);
		final List<Point> minIntersection = new ArrayList<Point>(2);
		GeometryIntersections.rectangleIntersections(minIntersection, pgW - 18.0, pgH - 18.0, enemy.x, enemy.y, min.x, min.y);
		// When a ray stays inside the walls, its own endpoint is used as the candidate.
		if (minIntersection.isEmpty()) {
			minIntersection.add(min);
		}
		final List<Point> maxIntersection = new ArrayList<Point>(2);
		GeometryIntersections.rectangleIntersections(maxIntersection, pgW - 18.0, pgH - 18.0, enemy.x, enemy.y, max.x, max.y);
		if (maxIntersection.isEmpty()) {
			maxIntersection.add(max);
		}
		final List<Point> rectIntersection = new ArrayList<Point>();
		rectIntersection.addAll(list);
		rectIntersection.addAll(minIntersection);
		rectIntersection.addAll(maxIntersection);
		double minEdge = Double.POSITIVE_INFINITY;
		double maxEdge = Double.NEGATIVE_INFINITY;
		Point minBound = null;
		Point maxBound = null;
		final double distance = MathUtil.fastBearing(shooterPos, enemy);
		for (final Point rectP : rectIntersection) {
			// Candidates are ranked by wrapped difference from the target's distance; the extremes
			// become pointC and pointD.
			final double edge = FastTrig.wrapAngle(MathUtil.fastBearing(shooterPos, rectP) - distance);
			if (edge < minEdge) {
				minEdge = edge;
				minBound = rectP;
			}
			if (edge > maxEdge) {
				maxEdge = edge;
				maxBound = rectP;
			}
		}
		return new ArcBoundary(
			shooterPos,
			enemy,
			minBound,
			maxBound,
			minEdge,
			maxEdge
		);
	}
}
