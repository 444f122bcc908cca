package targeting;

final class FastExp {
	static final double minResult;
	static final double maxResult;

	static {
		// Results at the ends of the accepted input range.
		minResult = approximateExp(-700.0);
		maxResult = approximateExp(700.0);
		Double.doubleToLongBits(StrictMath.E);
	}

	// approximates e^x by writing the exponent bits of the result directly
	static double approximateExp(final double x) {
		// Scales x into the upper 32 bits of a double, so the exponent and top mantissa bits
		// follow x linearly.
		return Double.longBitsToDouble((long)(1.512775E6 * x + 1.072632447E9) << 32);
	}
}
