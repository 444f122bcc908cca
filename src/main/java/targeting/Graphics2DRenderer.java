/*
 * Draws simple shapes onto a swappable Graphics2D by turning center-and-radius arguments into
 * java.awt.geom shapes. Until setGraphics is called it draws into NullGraphics2D, so those calls
 * are discarded. The current color is cached, so repeated setColor calls with the same object skip
 * the graphics call.
 */
package targeting;

import static java.lang.Math.PI;
import static java.lang.Math.toDegrees;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public final class Graphics2DRenderer implements ShapeRenderer {

	private static final Color DEFAULT_COLOR = Color.BLACK;

	private Graphics2D graphics;
	private Color color = null;

	public Graphics2DRenderer() {
		this.graphics = NullGraphics2D.INSTANCE;
	}

	public final void setGraphics(final Graphics2D graphics) {
		this.graphics = graphics;
		// Clearing the cache forces the next setColor through to the new graphics, which has not
		// seen the old color.
		this.color = null;
	}

	public final void resetColor() {
		setColor(DEFAULT_COLOR);
	}

	@Override
	public final void setColor(final Color color) {
		// Colors are compared by reference, so an equal but distinct Color object is still
		// forwarded.
		if (this.color != color) {
			this.color = color;
			this.graphics.setColor(color);
		}
	}

	@Override
	public final void drawCircle(final Vec2 center, final double radius) {
		this.graphics.draw(circleShape(center, radius));
	}

	@Override
	public final void fillCircle(final Vec2 center) {
		// The fixed radius of 3 gives a dot 6 units across.
		this.graphics.fill(circleShape(center, 3));
	}

	@Override
	public final void drawArc(final Vec2 center, final double radius, final double start, final double sweep) {
		final Arc2D.Double arc = new Arc2D.Double();
		// start is shifted back a quarter turn (π/2), and both angles are converted from radians
		// to the degrees Arc2D expects.
		arc.setArcByCenter(
				center.x(),
				center.y(),
				radius,
				toDegrees(start - PI / 2d),
				toDegrees(sweep),
				Arc2D.OPEN
		);
		this.graphics.draw(arc);
	}

	@Override
	public final void drawLine(final Vec2 from, final Vec2 to) {
		this.graphics.draw(new Line2D.Double(
				from.x(),
				from.y(),
				to.x(),
				to.y()
		));
	}

	@Override
	public final void drawRadialLine(final Vec2 center, final double radian, final double fromRadius, final double toRadius) {
		drawLine(
				MathUtil.polarPointFast(center, radian, fromRadius),
				MathUtil.polarPointFast(center, radian, toRadius)
		);
	}

	@Override
	public final void drawRay(final Vec2 position, final double radian) {
		// A ray is drawn as a 1000-unit line from the position.
		drawLine(position, MathUtil.polarPointFast(position, radian, 1000));
	}

	@Override
	public final void drawSquare(final Vec2 center, final double radius) {
		this.graphics.draw(rectangleShape(center, radius, radius));
	}

	@Override
	public final void drawRectangle(final Vec2 center, final double widthRadius, final double heightRadius) {
		this.graphics.draw(rectangleShape(center, widthRadius, heightRadius));
	}

	private static Rectangle2D rectangleShape(final Vec2 center, final double widthRadius, final double heightRadius) {
		// Radii are half extents: center (50,50), widthRadius 10 and heightRadius 5 give x 40, y
		// 45, width 20, height 10.
		return new Rectangle2D.Double(
				center.x() - widthRadius,
				center.y() - heightRadius,
				widthRadius * 2,
				heightRadius * 2
		);
	}

	private static Ellipse2D circleShape(final Vec2 center, final double radius) {
		return new Ellipse2D.Double(
				center.x() - radius,
				center.y() - radius,
				radius * 2,
				radius * 2
		);
	}

}
