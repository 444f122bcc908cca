/*
 * Fixed-size rectangular field that computes its centre and corner list once, at construction,
 * from the Boundary defaults, and returns those same objects afterwards.
 */
package targeting;

import java.util.List;

public final class RectPlayfield implements Boundary {
	private double width;
	private double height;
	private final Vec2 center;
	private final List<Vec2> corners;

	public RectPlayfield(final double width, final double height) {
		this.width = width;
		this.height = height;
		this.center = Boundary.super.getCenter();
		this.corners = Boundary.super.getCorners();
	}

	@Override
	public final double getWidth() {
		return this.width;
	}

	@Override
	public final double getHeight() {
		return this.height;
	}

	@Override
	public final Vec2 getCenter() {
		return this.center;
	}

	@Override
	public final List<Vec2> getCorners() {
		return this.corners;
	}

	@Override
	public final String toString() {
		// Without a mapper, only public fields are dumped, and this class declares none.
		return FieldDumper.dumpWith(this, null);
	}
}
