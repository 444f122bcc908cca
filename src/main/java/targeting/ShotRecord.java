/*
 * Holds one hit we took: its round, tick, distance from the wave origin, the fired bullet, the
 * angle offset and a tag, all set only by the constructor. Larger angle offsets order first
 * whenever either offset exceeds 1e-9; otherwise, or when the offsets are equal, records order by
 * ascending distance.
 */
package targeting;

final class ShotRecord implements Comparable {
	private int time;
	private long tick;
	private double distance;
	private FiredBullet wave;
	private double angleOffset;
	private HitMark tag;

	ShotRecord(int time, long tick, double distance, FiredBullet wave, double angleOffset, HitMark tag) {
		this.time = time;
		this.tick = tick;
		this.distance = distance;
		this.wave = wave;
		this.angleOffset = angleOffset;
		this.tag = tag;
	}

	@Override
	public final String toString() {
		// Formats round:tick, the offset in scientific form, the distance, the bullet's power and
		// heading in brackets, and the tag.
		return TextFormat.format("{} {} {} [{} {}] [{}]",
			TextFormat.format("{}:{}", Integer.valueOf(time), Long.valueOf(tick)),
			TextFormat.formatScientific(angleOffset),
			Double.valueOf(distance),
			Double.valueOf(wave.getPower()),
			Double.valueOf(wave.getHeading()),
			tag);
	}

	public final int compareRecords(ShotRecord another) {
		// For example, offsets 0.2 and 0.05 compare by offset and the 0.2 record sorts first; if
		// both offsets are at or below 1e-9, only distance is compared.
		if (1e-09 < angleOffset || 1e-09 < another.angleOffset) {
			// angles matter
			int result;
			if ((result = Double.compare(angleOffset, another.angleOffset)) != 0) {
				// Negated so that larger offsets come first.
				return -1 * result;
			}
		}

		// otherwise order by distance
		int result;
		if ((result = Double.compare(distance, another.distance)) != 0) {
			return result;
		}
		return 0;
	}

	@Override
	public final int compareTo(Object that) {
		// The cast is unchecked, so comparing against another type throws ClassCastException.
		return compareRecords((ShotRecord) that);
	}
}
