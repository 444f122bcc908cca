package targeting;

public final class Tuning {
	/**
	 * 0.1745 is ten degrees in radians, reduced by 0.75 degrees per unit of input.
	 */
	public static double angleTolerance(final double predictHit) {
		return 0.17453292519943295 - 0.01308996938995747 * Math.abs(predictHit);
	}

	public static double excessDistance(final double predictHit) {
		// Zero up to |input| 2, then half of the excess.
		return Math.max(Math.abs(predictHit) / 2.0 - 1.0, 0.0);
	}

	public static double weightedCost(final double predictHit) {
		// Slope 4 up to 1 and slope 6 beyond.
		double cost = predictHit * 4.0;
		if (predictHit > 1.0) {
			cost += 2.0 * (predictHit - 1.0);
		}
		return cost;
	}

	public static double tripled(final double power) {
		return 3.0 * power;
	}

	public static double remainingBudget(final double requestedPower) {
		// Power is clamped to 0.1..3, so the result stays between 11 and 19.7.
		final double p = Math.min(Math.max(requestedPower, 0.1), 3.0);
		return 20.0 - 3.0 * p;
	}

	public static double speedFactor(final double speedFromEnemy) {
		return 1.0 + speedFromEnemy / 5.0;
	}
}
