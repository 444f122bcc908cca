/*
 * Static rules that keep points inside a rectangular field and measure distances to its walls,
 * which sit 18 or 19 units inside the edges. Methods that take a mutable point change it in place
 * and return whether they moved it. Several of them use the field centre as the half-width and
 * half-height.
 */
package targeting;

public final class BoundaryRules {

	public static boolean clampToMargin(
		final MutableVec2 actual,
		final Boundary field
	) {
		// Each axis is clamped to 18 units from its edges; with width 800, an x of 790 becomes 782
		// and the result is true.
		boolean isChanged = false;
		if (actual.x() < 18.0) {
			actual.setX(18.0);
			isChanged = true;
		}
		else if (actual.x() > field.getWidth() - 18.0) {
			actual.setX(field.getWidth() - 18.0);
			isChanged = true;
		}
		if (actual.y() < 18.0) {
			actual.setY(18.0);
			isChanged = true;
		}
		else if (actual.y() > field.getHeight() - 18.0) {
			actual.setY(field.getHeight() - 18.0);
			isChanged = true;
		}
		return isChanged;
	}

	public static double wallClearance(final Vec2 pos, final Boundary field) {
		final Vec2 center = field.getCenter();
		final double cx = center.x();
		final double cy = center.y();
		final double dx = pos.x() - cx;
		final double dy = pos.y() - cy;
		// The result is negative past an inset wall. With centre (400,300), a point at (50,300)
		// gets 32 for x and 282 for y, so the result is 32.
		final double xClearance = cx - 18.0 - Math.abs(dx);
		final double yClearance = cy - 18.0 - Math.abs(dy);
		return Math.min(xClearance, yClearance);
	}

	public static double rayWallDistance(
		final Vec2 pos,
		final double absBearing,
		final Boundary field
	) {
		final double effHeading = FastTrig.normalizeAngle(absBearing);
		final int dirX;
		final int dirY;
		// Headings below π/2 move toward +x and +y, so angles turn from +y toward +x. The quadrant
		// decides which wall each axis can reach.
		if (effHeading < Math.PI / 2) {
			dirX = +1;
			dirY = +1;
		}
		else if (Math.PI / 2 <= effHeading && effHeading < Math.PI) {
			dirX = +1;
			dirY = -1;
		}
		else if (Math.PI <= effHeading && effHeading < 3 * Math.PI / 2) {
			dirX = -1;
			dirY = -1;
		}
		else if (Math.PI / 2 <= effHeading) {
			dirX = -1;
			dirY = +1;
		}
		else {
			Log.logger.warn("effHeading = {}", effHeading);
			return Double.POSITIVE_INFINITY;
		}
		final Vec2 center = field.getCenter();
		final double cx = center.x();
		final double cy = center.y();
		final double px = pos.x();
		final double py = pos.y();
		final double distX = (cx - 18.1 - dirX * (px - cx))
			/ Math.abs(FastTrig.cosKernel(FastTrig.wrapAngle(effHeading - Math.PI / 2)));
		final double distY = (cy - 18.1 - dirY * (py - cy))
			/ Math.abs(FastTrig.cosKernel(FastTrig.wrapAngle(effHeading)));
		return Math.min(distX, distY);
	}

	public static double farthestCornerDistanceSq(final Vec2 pos, final Boundary field) {
		double maxSq = Double.NEGATIVE_INFINITY;
		for (final Vec2 corner : field.getCorners()) {
			final double distSq = MathUtil.distanceSquared(corner, pos);
			if (distSq > maxSq) {
				maxSq = distSq;
			}
		}
		return maxSq;
	}

	public static boolean repelFromCenter(final Point point, final Boundary field) {
		final Vec2 center = field.getCenter();
		final double cx = center.x();
		final double cy = center.y();
		final double dx = point.x - cx;
		final double dy = point.y - cy;
		// Only points within 159 of both an x edge and a y edge, that is inside a corner square,
		// qualify. The anchor sits 159 in from that corner's edges. A point more than 140 from the
		// anchor (140² = 19600) is moved to 140 from it, along the bearing from the anchor toward
		// the point. In an 800×600 field, (5,5) is about 217.8 from anchor (159,159) and moves to
		// about (60,60).
		if (cx - Math.abs(dx) < 159.0 && cy - Math.abs(dy) < 159.0) {
			final int signX = MathUtil.signOf(dx);
			final int signY = MathUtil.signOf(dy);
			final double repelRectHalfW = 140.0;
			final double repelRectHalfH = 140.0;
			final double radius = 19.0;
			final double supposedX = signX * ((cx - repelRectHalfW) - radius);
			final double supposedY = signY * ((cy - repelRectHalfH) - radius);
			final double distSqTwoPoints = MathUtil.distanceSquared(supposedX, supposedY, dx, dy);
			final double repelRectDiagSq = 19600.0;
			if (distSqTwoPoints > repelRectDiagSq) {
				point.set(cx, cy);
				point.translate(supposedX, supposedY);
				final double angle = MathUtil.fastBearingCoords(supposedX, supposedY, dx, dy);
				point.translatePolarFast(angle, repelRectHalfW);
				return true;
			}
		}
		return false;
	}

	public static boolean clampToField(final Point foot, final Boundary field) {
		boolean isChanged = false;
		final double footPrintR = 19.0;
		if (foot.x < footPrintR) {
			foot.x = footPrintR;
			isChanged = true;
		}
		else if (foot.x > field.getWidth() - footPrintR) {
			foot.x = field.getWidth() - footPrintR;
			isChanged = true;
		}
		if (foot.y < footPrintR) {
			foot.y = footPrintR;
			isChanged = true;
		}
		else if (foot.y > field.getHeight() - footPrintR) {
			foot.y = field.getHeight() - footPrintR;
			isChanged = true;
		}
		return isChanged;
	}

	public static boolean slideAlongOrbit(
		final Point next,
		final Vec2 center,
		final int dir,
		final Boundary field
	) {
		// A point past an inset wall is snapped onto that wall, and its other coordinate is solved
		// so it stays on the circle around center through the original point; dir picks which root
		// is used. Snapping to one wall can push the point past another, so up to four passes run.
		boolean hit = false;
		final double footW = field.getWidth() - 19.0;
		final double footH = field.getHeight() - 19.0;
		double radiusSq = Double.NaN;
		for (int i = 0; i < 4; ++i) {
			if (next.x < 19.0) {
				if (Double.isNaN(radiusSq)) {
					radiusSq = MathUtil.distanceSquared(center, next);
				}
				next.x = 19.0;
				// Example: center (100,300), next (10,300) and dir 1 give radiusSq 8100 and the
				// result (19, 300+√1539) ≈ (19, 339.2).
				next.y = center.y() + dir * Math.sqrt(radiusSq - (center.x() - 19.0) * (center.x() - 19.0));
				hit = true;
			}
			else if (next.x > footW) {
				if (Double.isNaN(radiusSq)) {
					radiusSq = MathUtil.distanceSquared(center, next);
				}
				next.x = footW;
				next.y = center.y() - dir * Math.sqrt(radiusSq - (footW - center.x()) * (footW - center.x()));
				hit = true;
			}
			else if (next.y < 19.0) {
				if (Double.isNaN(radiusSq)) {
					radiusSq = MathUtil.distanceSquared(center, next);
				}
				next.x = center.x() - dir * Math.sqrt(radiusSq - (center.y() - 19.0) * (center.y() - 19.0));
				next.y = 19.0;
				hit = true;
			}
			else {
				if (!(next.y > footH)) {
					return hit;
				}
				if (Double.isNaN(radiusSq)) {
					radiusSq = MathUtil.distanceSquared(center, next);
				}
				next.x = center.x() + dir * Math.sqrt(radiusSq - (footH - center.y()) * (footH - center.y()));
				next.y = footH;
				hit = true;
			}
		}
		Log.logger.info("orbitalSmooth takes 4 times to finish");
		return true;
	}
}
