package targeting;

final class Bin2 {

	double hits;
	double weight;
	double decayed;

	private GuessFactorAimer owner;

	Bin2(GuessFactorAimer owner) {
		this.owner = owner;
		decayed = 0D;
	}

	/**
	 * Accumulated weight per recorded shot; 1 before any shot is recorded.
	 */
	final double successRate() {
		double rate = 1D;
		if (owner.shots > 0L) {
			double hitsCount = 1D * weight;
			rate = hitsCount / owner.shots;
		}
		return rate;
	}

}
