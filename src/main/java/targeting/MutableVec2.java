package targeting;

/**
 * Mutable 2D vector whose operations are default methods built on x(), y(), setX and setY. An
 * implementation only needs those four and may override the rest with direct field writes, as
 * Point does. Rotations map (x, y) to (x·c + y·s, y·c - x·s), which turns +y toward +x for
 * positive angles, matching MathUtil's bearings and the (r·sin, r·cos) polar offsets.
 */
public interface MutableVec2 extends Vec2 {
    void setX(double x);

    void setY(double y);

    default void set(double x, double y) {
        setX(x);
        setY(y);
    }

    default void set(Vec2 v) {
        set(v.x(), v.y());
    }

    default void translate(double dx, double dy) {
        double x = x(), y = y();
        set(x + dx, y + dy);
    }

    default void translate(Vec2 v) {
        translate(v.x(), v.y());
    }

    default void setToOffset(Vec2 base, double dx, double dy) {
        set(base.x() + dx, base.y() + dy);
    }

    default void subtract(double dx, double dy) {
        double x = x(), y = y();
        set(x - dx, y - dy);
    }

    default void subtract(Vec2 v) {
        subtract(v.x(), v.y());
    }

    default void setDifference(Vec2 a, Vec2 b) {
        set(a.x() - b.x(), a.y() - b.y());
    }

    default void scale(double factor) {
        double x = x(), y = y();
        set(x * factor, y * factor);
    }

    default void negate() {
        double x = x(), y = y();
        set(-x, -y);
    }

    /**
     * Example: (0, 1) with s = 1 and c = 0, a quarter turn, becomes (1, 0).
     */
    default void setRotated(double originX, double originY, double s, double c) {
        set(originX * c + originY * s, originY * c - originX * s);
    }

    /**
     * Passes angle to the kernels without wrapping it; rotate wraps it first.
     */
    default void setRotatedByAngle(double originX, double originY, double angle) {
        double c = FastTrig.cosKernel(angle);
        double s = FastTrig.sinKernel(angle);
        setRotated(originX, originY, s, c);
    }

    default void setRotatedByRotation(double originX, double originY, Rotation rot) {
        setRotated(originX, originY, rot.sin(), rot.cos());
    }

    default void rotateByCosSin(double s, double c) {
        double x = x(), y = y();
        set(x * c + y * s, y * c - x * s);
    }

    default void rotate(double angle) {
        angle = FastTrig.wrapAngle(angle);
        setRotatedByAngle(x(), y(), angle);
    }

    default void rotate(Rotation rotation) {
        rotateByCosSin(rotation.sin(), rotation.cos());
    }

    default void translatePolarFast(double angle, double radius) {
        double normalizedAngle = FastTrig.wrapAngle(angle);
        translate(radius * FastTrig.sinKernel(normalizedAngle), radius * FastTrig.cosKernel(normalizedAngle));
    }

    default void translatePolar(double angle, double radius) {
        double normalizedAngle = FastTrig.wrapAngle(angle);
        translate(radius * Math.sin(normalizedAngle), radius * Math.cos(normalizedAngle));
    }

    /**
     * Sets this point to origin plus (r·sin a, r·cos a) rather than translating it; setPolar
     * differs only in using Math.sin and Math.cos.
     */
    default void setPolarFast(Vec2 origin, double angle, double radius) {
        double normalizedAngle = FastTrig.wrapAngle(angle);
        setToOffset(origin, radius * FastTrig.sinKernel(normalizedAngle), radius * FastTrig.cosKernel(normalizedAngle));
    }

    default void setPolar(Vec2 origin, double angle, double radius) {
        double normalizedAngle = FastTrig.wrapAngle(angle);
        setToOffset(origin, radius * Math.sin(normalizedAngle), radius * Math.cos(normalizedAngle));
    }

    default void setRotatedScaled(Vec2 base, Rotation direction, double magnitude) {
        setToOffset(base, magnitude * direction.sin(), magnitude * direction.cos());
    }

    // Places this point 140 units from base along direction; a zero direction yields (140, 0).
    default void setDirection(Vec2 base, Vec2 direction) {
        double dx = direction.x(), dy = direction.y();
        double normSquared = MathUtil.dot(dx, dy, dx, dy);

        if (normSquared == 0) {
            setToOffset(base, 140, 0);
            return;
        }

        // A near-unit direction skips the square root, and other lengths are rescaled to 140; e.g.
        // direction (3, 4) gives offset (84, 112).
        double scale = MathUtil.approxEqual(normSquared, 1) ? 140 : 140 / Math.sqrt(normSquared);
        setToOffset(base, scale * dx, scale * dy);
    }

    default void setRotatedAbout(Vec2 origin, Rotation direction, Vec2 pivot) {
        // Subtracts the pivot, rotates, then adds the pivot back; translate must come after the
        // rotation so that the rotated offset is shifted.
        double px = pivot.x(), py = pivot.y();
        setRotatedByRotation(origin.x() - px, origin.y() - py, direction);
        translate(px, py);
    }

    default void setLerp(Vec2 a, Vec2 b, double t) {
        set(MathUtil.lerp(a.x(), b.x(), t), MathUtil.lerp(a.y(), b.y(), t));
    }
}
