/*
 * Mutable point with public x and y fields. It overrides the MutableVec2 defaults with direct
 * field writes and compares equal to any Vec2 with exactly the same coordinates.
 */
package targeting;

public final class Point implements MutableVec2 {
    public double x, y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point(Vec2 v) {
        this(v.x(), v.y());
    }

    @Override
    public final double x() {
        return x;
    }

    @Override
    public final double y() {
        return y;
    }

    @Override
    public final void setX(double x) {
        this.x = x;
    }

    @Override
    public final void setY(double y) {
        this.y = y;
    }

    @Override
    public final void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void copyFrom(Point p) {
        this.x = p.x;
        this.y = p.y;
    }

    @Override
    public final void translate(double dx, double dy) {
        this.x += dx;
        this.y += dy;
    }

    @Override
    public final void subtract(double dx, double dy) {
        this.x -= dx;
        this.y -= dy;
    }

    /**
     * isValid returns false after this call.
     */
    public final void setNaN() {
        x = y = Double.NaN;
    }

    public final boolean isValid() {
        return !(Double.isNaN(x) | Double.isNaN(y));
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check makes a point equal to itself even with NaN coordinates, which == on
        // the coordinates alone would reject.
        if (o == this)
            return true;
        else if (!(o instanceof Vec2))
            return false;
        else
            return Vec2.coordinatesEqual(this, (Vec2) o);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: -0.0 and 0.0 compare equal under == and also hash alike.
        return Vec2.coordinateHash(this);
    }

    @Override
    public final String toString() {
        return TextFormat.format("({}, {})", x, y);
    }

    public static Point nan() {
        return new Point(Double.NaN, Double.NaN);
    }
}
