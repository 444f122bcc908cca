/*
 * Drawing interface that takes Vec2 centers and radian angles. Graphics2DRenderer implements it
 * over a Graphics2D, treating radii as half extents and fillCircle as a fixed small dot.
 */
package targeting;

import java.awt.Color;

public interface ShapeRenderer {

	void setColor(Color color);

	void drawCircle(Vec2 center, double radius);

	void fillCircle(Vec2 center);

	void drawArc(Vec2 center, double radius, double start, double sweep);

	void drawLine(Vec2 from, Vec2 to);

	void drawRadialLine(Vec2 center, double radian, double fromRadius, double toRadius);

	void drawRay(Vec2 position, double radian);

	void drawSquare(Vec2 center, double radius);

	void drawRectangle(Vec2 center, double widthRadius, double heightRadius);

}
