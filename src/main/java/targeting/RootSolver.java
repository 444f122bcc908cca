package targeting;

import java.util.function.DoubleUnaryOperator;

/** Analytic root-finding for circular-targeting bounds (quadratic + Newton). */
public final class RootSolver
{
    /**
     * Fills {@code out} with the two offsets where a circle of the given radius meets a line at the given distance
     * from its centre: both {@code NaN} if it misses, {@code {0, NaN}} if it only touches.
     */
    private static void solveQuadratic(final double[] out, final double radius, final double offset)
    {
        assert out.length == 2;
        // The line misses the circle, so no crossing.
        if (offset > radius)
        {
            out[0] = Double.NaN;
            out[1] = Double.NaN;
            return;
        }
        if (offset == radius)
        {
            out[0] = 0.0;
            out[1] = Double.NaN;
            return;
        }
        final double radiusSquared = radius * radius;
        final double offsetSquared = offset * offset;
        // Radius 5 at offset 3 gives ±4.
        final double root = Math.sqrt(radiusSquared - offsetSquared);
        out[0] = -root;
        out[1] = root;
    }

    /**
     * Drops a crossing outside [lo, hi]. Only the low root is checked against lo and only the high
     * root against hi.
     */
    static void solveBounded(final double[] out, final double radius, final double offset, final double lo, final double hi)
    {
        solveQuadratic(out, radius, offset);
        if (out[0] < lo) out[0] = Double.NaN;
        if (out[1] > hi) out[1] = Double.NaN;
    }

    /**
     * Stores the pair only if both coordinates exist, and returns the next free index.
     */
    static int addRoot(final double[] out, final int i, final double root1, final double root2)
    {
        if (!Double.isNaN(root1) && !Double.isNaN(root2))
        {
            out[i] = root1;
            out[i + 1] = root2;
            return i + 2;
        }
        return i;
    }

    /**
     * Newton iteration until |f| <= 0.001. It throws IllegalStateException after 1000 steps or on
     * NaN, such as a zero derivative giving 0/0.
     */
    public static double newtonSolve(final DoubleUnaryOperator f, final DoubleUnaryOperator g, double guess)
    {
        int iter = 0;
        double y;
        do
        {
            final double value = f.applyAsDouble(guess);
            final double derivative = g.applyAsDouble(guess);
            y = value;
            guess -= y / derivative;
            if (++iter > 1000)
            {
                throw new IllegalStateException(TextFormat.format("{} {} {}", iter, guess, y));
            }
        }
        while (!Double.isNaN(y) && Math.abs(y) > 0.001);
        if (Double.isNaN(y))
        {
            throw new IllegalStateException("x=" + guess);
        }
        return guess;
    }
}
