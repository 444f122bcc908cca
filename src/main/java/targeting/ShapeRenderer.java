package targeting;

import java.awt.Color;

/**
 * Drawing operations that take positions as LayerSpec values rather than raw coordinates.
 */
public interface ShapeRenderer {

	void setColor(Color color);

	void drawCircle(LayerSpec center, double radius);

	void fillCircle(LayerSpec center);

	void drawArc(LayerSpec center, double radius, double start, double sweep);

	void drawLine(LayerSpec from, LayerSpec to);

	void drawRadialLine(LayerSpec center, double radian, double fromRadius, double toRadius);

	void drawRay(LayerSpec position, double radian);

	void drawSquare(LayerSpec center, double radius);

	void drawRectangle(LayerSpec center, double widthRadius, double heightRadius);

}
