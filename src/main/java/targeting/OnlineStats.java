/*
 * Keeps a running mean and sum of squared deviations for each dimension of fixed-length samples.
 * add updates both without storing any sample history, and the other methods derive their results
 * from these two arrays.
 */
package targeting;

import java.util.function.DoubleUnaryOperator;

public final class OnlineStats implements SampleStats {
	private final int dimensions;
	private long count;
	private double[] means;
	private double[] sumSqDev;

	public OnlineStats(final int dimensions) {
		this.dimensions = dimensions;
		this.count = 0L;
		this.means = new double[dimensions];
		this.sumSqDev = new double[dimensions];
	}

	@Override
	public final void add(final double[] sample) {
		// A sample of any other length throws before count changes.
		if (sample.length != this.dimensions) {
			throw new IllegalArgumentException();
		}
		final long count = this.count + 1L;
		this.count = count;
		for (int i = 0; i < this.dimensions; ++i) {
			final double x = sample[i];
			final double oldMean = this.means[i];
			final double oldSum = this.sumSqDev[i];
			final double delta = x - oldMean;
			final double newMean = oldMean + delta / count;
			// Example in one dimension: adding 2 and then 4 gives mean 3 and sum 0 + 2·(4−3) = 2.
			final double newSum = oldSum + delta * (x - newMean);
			this.means[i] = newMean;
			this.sumSqDev[i] = newSum;
		}
	}

	@Override
	public final long count() {
		return this.count;
	}

	@Override
	public final double[] mean() {
		return this.means.clone();
	}

	@Override
	public final double[] variance() {
		final double[] out = new double[this.dimensions];
		for (int i = 0; i < this.dimensions; ++i) {
			// Divides by count, so the variance of [2,4] is 1 and an empty set gives NaN.
			// sampleVariance divides by count−1 instead, giving 2 for the same data and NaN for a
			// single sample.
			out[i] = this.sumSqDev[i] / this.count;
		}
		return out;
	}

	@Override
	public final double[] sampleVariance() {
		final double[] out = new double[this.dimensions];
		for (int i = 0; i < this.dimensions; ++i) {
			out[i] = this.sumSqDev[i] / (this.count - 1L);
		}
		return out;
	}

	@Override
	public final double[] standardDeviation() {
		final double[] variance = this.sampleVariance();
		final DoubleUnaryOperator sqrt = Math::sqrt;
		final double[] out = new double[variance.length];
		int j = 0;
		for (final double d : variance) {
			out[j] = sqrt.applyAsDouble(d);
			++j;
		}
		return out;
	}

	@Override
	public final String toString() {
		return SampleStats.describe(this);
	}
}
