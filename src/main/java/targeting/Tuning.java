/*
 * Rule formulas that map velocity or bullet power to turn rate, wall damage, bullet damage, hit
 * bonus, bullet speed and gun heat.
 */
package targeting;

public final class Tuning {
	public static double maxTurnRate(final double velocity) {
		return 0.17453292519943295 - 0.01308996938995747 * Math.abs(velocity);
	}

	public static double wallHitDamage(final double velocity) {
		return Math.max(Math.abs(velocity) / 2.0 - 1.0, 0.0);
	}

	public static double bulletDamage(final double power) {
		// Power 3 gives 12 + 4 = 16; power 1 gives 4.
		double damage = power * 4.0;
		if (power > 1.0) {
			damage += 2.0 * (power - 1.0);
		}
		return damage;
	}

	public static double bulletHitBonus(final double power) {
		return 3.0 * power;
	}

	public static double bulletSpeed(final double requestedPower) {
		// Power is clamped to [0.1, 3], so the speed ranges from 19.7 down to 11.
		final double p = Math.min(Math.max(requestedPower, 0.1), 3.0);
		return 20.0 - 3.0 * p;
	}

	public static double gunHeat(final double power) {
		return 1.0 + power / 5.0;
	}
}
