/*
 * A xoroshiro128+ generator over two 64-bit state words. The public constructor mixes a
 * shared-counter seed with System.nanoTime and expands it into both words. copy, duplicate and
 * nextStep each return a new instance with the same state, which then advances on its own. equals
 * and hashCode compare both words, so a copy equals its source until either one draws.
 */
package targeting;

import java.io.Serializable;

public final class XoRoShiRo128PlusRandom extends AbstractRandom implements Serializable {

	private long stateA;
	private long stateB;

	public XoRoShiRo128PlusRandom() {
		this(nextSeed() ^ System.nanoTime());
	}

	private XoRoShiRo128PlusRandom(final long seed) {
		// two successive SplitMix64 outputs seed the state words
		final long seedA = seed + -7046029254386353131L;
		long z = (seedA ^ seedA >>> 30) * -4658895280553007687L;
		z = (z ^ z >>> 27) * -7723592293110705685L;
		this.stateA = z ^ z >>> 31;
		final long seedB = seedA + -7046029254386353131L;
		z = (seedB ^ seedB >>> 30) * -4658895280553007687L;
		z = (z ^ z >>> 27) * -7723592293110705685L;
		this.stateB = z ^ z >>> 31;
	}

	@Override
	public final long nextLong() {
		final long s0 = this.stateA;
		long s1 = this.stateB;
		// The output is the sum of the state words before they are scrambled, as in xoroshiro128+.
		final long result = s0 + s1;
		s1 ^= s0;
		this.stateA = (s0 << 55 | s0 >>> 9) ^ s1 ^ s1 << 14;
		this.stateB = s1 << 36 | s1 >>> 28;
		return result;
	}

	private XoRoShiRo128PlusRandom copyState() {
		// The seeded constructor only creates the object; both state words are overwritten right
		// after.
		final XoRoShiRo128PlusRandom r = new XoRoShiRo128PlusRandom(this.stateA);
		r.stateA = this.stateA;
		r.stateB = this.stateB;
		return r;
	}

	@Override
	public final String toString() {
		// Folds both words into one hex value, so different states can print the same.
		return "XoRoShiRo128PlusRNG(0x" + Long.toHexString(31 * (31 + this.stateA) + this.stateB) + "L)";
	}

	@Override
	public final boolean equals(final Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof XoRoShiRo128PlusRandom that)) return false;
		if(this.stateA != that.stateA) return false;
		if(this.stateB != that.stateB) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int h1 = (int) (this.stateA ^ (this.stateA >>> 32));
		final int h2 = (int) (this.stateB ^ (this.stateB >>> 32));
		return h1 * 31 + h2;
	}

	@Override
	public final RandomGenerator copy() {
		return copyState();
	}

	@Override
	public final CopyableGenerator duplicate() {
		return copyState();
	}

	@Override
	public final Stepper nextStep() {
		return copyState();
	}
}
