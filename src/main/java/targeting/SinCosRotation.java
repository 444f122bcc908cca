/*
 * Immutable rotation that caches its sine and cosine. The public constructor wraps the angle into
 * [-π, π) and computes both with Math; the package-private one stores the given values as they
 * are.
 */
package targeting;

public final class SinCosRotation implements Rotation {
    private final double angle;
    private final double sine;
    private final double cosine;

    public SinCosRotation(double angle) {
        this.angle = angle = FastTrig.wrapAngle(angle);
        this.sine = Math.sin(angle);
        this.cosine = Math.cos(angle);
    }

    SinCosRotation(double angle, double sine, double cosine) {
        this.angle = angle;
        this.sine = sine;
        this.cosine = cosine;
    }

    @Override
    public final double angle() {
        return angle;
    }

    @Override
    public final double sin() {
        return sine;
    }

    @Override
    public final double cos() {
        return cosine;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Rotation))
            return false;
        Rotation r = (Rotation) o;
        // Compares all three values exactly, so NaN fields make a rotation unequal to anything but
        // itself.
        return angle == r.angle() & sine == r.sin() & cosine == r.cos();
    }

    @Override
    public final int hashCode() {
        long angleBits = MathUtil.doubleBitsNormalized(angle);
        long sineBits = MathUtil.doubleBitsNormalized(sine);
        long cosineBits = MathUtil.doubleBitsNormalized(cosine);

        // Multiplication binds tighter than ^, so this is angleBits ^ (sineBits·37) ^
        // (cosineBits·43), folded to 32 bits below.
        long value = angleBits ^ sineBits * 37 ^ cosineBits * 43;

        return (int) value ^ (int) (value >> 32);
    }

    @Override
    public final String toString() {
        return "<" + angle + ", " + sine + ", " + cosine + ">";
    }
}
