package targeting;

/** Per-target visit counter used by {@link GuessFactorAimer}. */
final class VisitCounter implements RefreshableEntry {

	/** Number of recorded visits. */
	int visits = 0;

	/**
	 * The ids are accepted only to match the grid factory.
	 */
	VisitCounter(int robotId, int targetId) {
	}

	@Override
	public final void refresh() {
	}

}
