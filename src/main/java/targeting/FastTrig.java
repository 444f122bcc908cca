/*
 * Approximates sine, cosine, arc tangent and arc sine with fixed polynomials, and reduces angles
 * into standard ranges. The sine and cosine kernels take an angle already reduced by wrapAngle,
 * which fastSin, fastCos and the polar setters do before calling them. atan and asin stretch their
 * kernels over the whole input range through symmetry identities.
 */
package targeting;

public final class FastTrig {
    /**
     * Odd polynomial in x, evaluated by Horner's scheme in x squared; it does no range reduction
     * of its own.
     */
    static double sinKernel(double x) {
        double sq = x * x;

        return x * (0.9999997070441565 +
                sq * (-0.16666577219696163 +
                        sq * (0.00833255814755188 +
                                sq * (-0.00019812576341780668 +
                                        sq * (2.7040521830779905E-6 +
                                                sq * -2.053428562897466E-8)))));
    }

    public static double cosKernel(double x) {
        double sq = x * x;

        return 0.9999994437395372 +
                sq * (-0.49999558249906506
                        + sq * (0.04166103373540211 +
                        sq * (-0.0013862750706257368 +
                                sq * (2.4253240138103304E-5 +
                                        sq * -2.2194178278635372E-7))));
    }

    /**
     * t = 2x - 1 maps [0, 1] onto [-1, 1]; atan and MathUtil.atan2 only ever pass values in [0,
     * 1].
     */
    static double atanKernel(double x) {
        double t = 2 * x - 1.0;

        return 0.4636293924553237 + t * (0.4000138106971263
                + t * (-0.07967415556238665
                + t * (-0.005583336318648474
                + t * (0.00876339565002228
                + t * -0.0017437679791576601))));
    }

    /**
     * Example: atan(4) = π/2 - atanKernel(0.25), and because arc tangent is odd, atan(-4) =
     * atanKernel(0.25) - π/2.
     */
    public static double atan(double x) {
        if (x > 1.0)
            return Math.PI / 2 - atanKernel(1.0 / x);
        else if (x >= 0.0)
            return atanKernel(x);
        else if (x >= -1.0)
            return -atanKernel(-x);
        else
            return atanKernel(-1.0 / x) - Math.PI / 2;
    }

    /**
     * Negative x recurses once through π - acos(-x); the sqrt(1 - x) factor makes the result 0 at
     * x = 1, and any |x| > 1 gives NaN.
     */
    private static double acosKernel(double x) {
        if (x < 0.0)
            return Math.PI - acosKernel(-x);

        double t = 2.0 * x - 1.0;

        double corr = (1.4809620368865533 +
                        t * (-0.07601637538725013 +
                        t * (0.011010356780822997 +
                        t * (-0.0021440432462575356 +
                        t * (0.0005314079997891241 +
                        t * -0.00013065526698626445)))));

        return Math.sqrt(1.0 - x) * corr;
    }

    // Returns pi/2 minus the arc cosine, i.e. the arc sine of x.
    public static double asin(double x) {
        return Math.PI / 2 - acosKernel(x);
    }

    public static double normalizeAngle(double angle) {
        double p = 1 / (2 * Math.PI);
        return angle - Math.floor(angle * p) * (2 * Math.PI);
    }

    /**
     * Result lies in [-π, π): e.g. 4 gives floor((4 + π)/2π) = 1, so the result is 4 - 2π ≈
     * -2.283.
     */
    public static double wrapAngle(double angle) {
        double p = 1 / (2 * Math.PI);
        return angle - Math.floor((angle + Math.PI) * p) * (2 * Math.PI);
    }
}
