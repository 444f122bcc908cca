/*
 * Appends intersection points to a caller-supplied collection, either for a segment against a
 * circle or for a segment against the four edges of a rectangle whose lower corner is fixed at
 * (18, 18). Each hit is added as a new Point, nothing is added when there is no hit, and the
 * public wrapper methods only delegate.
 */
package targeting;

import java.util.Collection;

public final class GeometryIntersections {

	public static void circleLineIntersectionPoints(Collection<? super Point> output, double p1x, double p1y, double p2x, double p2y, double centerx, double centery, double radius) {
		double segX = p2x - p1x;
		double segY = p2y - p1y;

		double toCenterX = centerx - p1x;
		double toCenterY = centery - p1y;

		double cross = MathUtil.cross(toCenterX, toCenterY, segX, segY);
		double lengthSq = MathUtil.dot(segX, segY, segX, segY);

		// This is the squared perpendicular distance from the center to the infinite line, cross²
		// divided by length². A line farther away than the radius yields no point.
		double distanceSq = cross * cross / lengthSq;
		double radiusSq = radius * radius;
		if(distanceSq > radiusSq) {
			return;
		}

		double length = Math.sqrt(lengthSq);

		double invLength = 1d / length;
		double px = segX * invLength;
		double py = segY * invLength;
		// axis is the distance along the segment from p1 to the foot of the perpendicular from the
		// center.
		double axis = MathUtil.dot(toCenterX, toCenterY, px, py);

		if(distanceSq == radiusSq) {
			if(0 <= axis && axis <= length) {
				output.add(new Point(axis * px + p1x, axis * py + p1y));
			}
			return;
		}

		// Example: segment (0,0)-(10,0), center (5,3), radius 5 gives distance² 9, axis 5 and
		// halfChord 4. The hits lie at 1 and 9 along the segment, points (1,0) and (9,0), and each
		// is kept only if it falls within 0..length.
		double halfChord = Math.sqrt(radiusSq - distanceSq);
		double enter = axis - halfChord;
		double exit = axis + halfChord;

		if(0 <= enter && enter <= length) {
			output.add(new Point(enter * px + p1x, enter * py + p1y));
		}

		if(0 <= exit && exit <= length) {
			output.add(new Point(exit * px + p1x, exit * py + p1y));
		}
	}

	public static void circleSegmentIntersections(Collection<? super Point> output, double p1x, double p1y, double p2x, double p2y, double centerx, double centery, double radius) {
		circleLineIntersectionPoints(output, p1x, p1y, p2x, p2y, centerx, centery, radius);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private static void rectangleLineIntersectionPoint(Point target, double p1x, double p1y, double p2x, double p2y, double p3x, double p3y, double p4x, double p4y) {
		final double dx1 = p2x - p1x;
		final double dy1 = p2y - p1y;
		final double dx2 = p4x - p3x;
		final double dy2 = p4y - p3y;

		double cross = MathUtil.cross(dx1, dy1, dx2, dy2);
		// Parallel or collinear edges give a zero cross product, and target stays unchanged.
		if(cross == 0) {
			return;
		}

		double invCross = 1 / cross;

		double dpx = p3x - p1x;
		double dpy = p3y - p1y;

		double ua = MathUtil.cross(dpx, dpy, dx2, dy2) * invCross;
		double ub = MathUtil.cross(dpx, dpy, dx1, dy1) * invCross;
		// ua and ub are the fractional positions along the edge and along the moving segment; the
		// segments meet only when both lie in 0..1.
		if(0 <= ua && ua <= 1 && 0 <= ub && ub <= 1) {
			target.set(p1x + ua * dx1, p1y + ua * dy1);
		}
	}

	public static void rectangleLineIntersection(Collection<? super Point> output, double maxX, double maxY, double oldx, double oldy, double newx, double newy) {
		final Point point = Point.nan();

		// the four edges of the rectangle spanning (18, 18) to (maxX, maxY)
		rectangleLineIntersectionPoint(point, 18, 18, maxX, 18, oldx, oldy, newx, newy);
		if(point.isValid()) {
			output.add(new Point(point));
			// Reset to NaN so the next edge test starts from no hit. A segment through a corner is
			// reported by both adjacent edges.
			point.setNaN();
		}

		rectangleLineIntersectionPoint(point, maxX, 18, maxX, maxY, oldx, oldy, newx, newy);
		if(point.isValid()) {
			output.add(new Point(point));
			point.setNaN();
		}

		rectangleLineIntersectionPoint(point, maxX, maxY, 18, maxY, oldx, oldy, newx, newy);
		if(point.isValid()) {
			output.add(new Point(point));
			point.setNaN();
		}

		rectangleLineIntersectionPoint(point, 18, maxY, 18, 18, oldx, oldy, newx, newy);
		if(point.isValid()) {
			output.add(new Point(point));
			point.setNaN();
		}
	}

	public static void rectangleIntersections(Collection<? super Point> output, double maxX, double maxY, double oldx, double oldy, double newx, double newy) {
		rectangleLineIntersection(output, maxX, maxY, oldx, oldy, newx, newy);
	}

}
