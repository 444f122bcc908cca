/*
 * Statistics contract for multi-dimensional samples, plus describe, which prints each dimension as
 * mean ± standard deviation followed by the sample count.
 */
package targeting;

import java.util.StringJoiner;

public interface SampleStats {

	void add(final double[] sample);

	long count();

	double[] mean();

	double[] variance();

	double[] sampleVariance();

	double[] standardDeviation();

	static String describe(final SampleStats that) {
		final double[] mean = that.mean();
		final double[] stde = that.standardDeviation();
		final int dim = mean.length;
		final StringJoiner joiner;
		// A single dimension prints without brackets, for example "3.0 ± 1.4142135623730951 (2
		// samples)".
		if (dim == 1) {
			joiner = new StringJoiner(", ");
		}
		else {
			joiner = new StringJoiner(", ", "[", "]");
		}
		for (int i = 0; i < dim; ++i) {
			joiner.add(mean[i] + " \u00B1 " + stde[i]);
		}
		return joiner.toString() + " (" + that.count() + " samples)";
	}
}
