package targeting;

final class FastExp {
	static final double minInput;
	static final double maxInput;

	static {
		// Results at the ends of the accepted input range.
		minInput = approximateExp(-700.0);
		maxInput = approximateExp(700.0);
		Double.doubleToLongBits(StrictMath.E);
	}

	// approximates e^x by writing the exponent bits of the result directly
	static double approximateExp(final double x) {
		// Scales x into the upper 32 bits of a double, so the exponent and top mantissa bits
		// follow x linearly.
		return Double.longBitsToDouble((long)(1.512775E6 * x + 1.072632447E9) << 32);
	}
}
