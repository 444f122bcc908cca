/*
 * Holds the four points and two values of a boundary and draws it: black lines from pointB to
 * pointC and pointD, then cyan lines from pointA to those same two points.
 */
package targeting;

import java.awt.Color;

public abstract class BoundaryShape implements Paintable {
	private Vec2 pointA;
	private Vec2 pointB;
	private Vec2 pointC;
	private Vec2 pointD;
	public final double minValue;
	public final double maxValue;

	protected BoundaryShape(
		final Vec2 pointA,
		final Vec2 pointB,
		final Vec2 pointC,
		final Vec2 pointD,
		final double minValue,
		final double maxValue
	) {
		this.pointA = pointA;
		this.pointB = pointB;
		this.pointC = pointC;
		this.pointD = pointD;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void paint(final ShapeRenderer renderer) {
		final Color stroke = Color.BLACK;
		final Color special = Color.CYAN;

		// Nothing is drawn unless both outer points are set.
		if (pointC == null || pointD == null) {
			return;
		}
		if (stroke != null) {
			renderer.setColor(stroke);
			renderer.drawLine(pointB, pointC);
			renderer.drawLine(pointB, pointD);
		}
		renderer.setColor(special);
		renderer.drawLine(pointA, pointC);
		renderer.drawLine(pointA, pointD);
	}
}
