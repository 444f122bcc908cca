/*
 * Per-bin tallies for the aimer; the rate divides the bin's accumulated weight by the owning
 * aimer's shared shot count.
 */
package targeting;

final class BinStats {

	double hits;
	double weight;
	double decayed;

	private GuessFactorAimer owner;

	BinStats(GuessFactorAimer owner) {
		this.owner = owner;
		decayed = 0D;
	}

	final double successRate() {
		// Before any shot is logged, every bin reports 1, so all bins tie as the best.
		double rate = 1D;
		if (owner.shots > 0L) {
			double hitsCount = 1D * weight;
			rate = hitsCount / owner.shots;
		}
		return rate;
	}

}
