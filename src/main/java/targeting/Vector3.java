/*
 * Mutable three-component vector whose set methods return this for chaining. Equality compares
 * components with ==, and hashing uses the normalized bits of each component.
 */
package targeting;

public final class Vector3 {
    public static final Vector3 ORIGIN = new Vector3(0D, 0D, 0D);

    public double x;
    public double y;
    public double z;

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vector3 other) {
        set(other);
    }

    public final Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public final Vector3 set(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        return this;
    }

    public final void writeTo(Vector3Sink action) {
        action.setZ(this.z);
        action.setX(this.x);
        action.setY(this.y);
    }

    public final boolean equals(Object value) {
        boolean result;
        if (value == this) {
            result = true;
        } else {
            if (value instanceof Vector3) {
                result = sameComponents(this, (Vector3) value);
            } else {
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        // x, y times 31 and z times 37 are XORed, since multiplication binds first, then the high
        // and low 32 bits are folded together.
        long hashCode = MathUtil.doubleBitsNormalized(this.x) ^ MathUtil.doubleBitsNormalized(this.y) * 31L ^ MathUtil.doubleBitsNormalized(this.z) * 37L;
        return (int) hashCode ^ (int) (hashCode >> 32);
    }

    public final String toString() {
        return FieldDumper.dumpWith(this, null);
    }

    public static boolean sameComponents(Vector3 a, Vector3 b) {
        // Uses == on each component, so NaN components never match and 0.0 equals -0.0; &
        // evaluates all three comparisons.
        return (a.x == b.x) & (a.y == b.y) & (a.z == b.z);
    }
}
