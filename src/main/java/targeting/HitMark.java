/*
 * Carries no state of its own; HitMark values are stored as tags on shot records and wave states.
 */
package targeting;

final class HitMark {

	@Override
	public final String toString() {
		throw null;
	}

}
