/*
 * Running statistics for one profile node, filled by ProfileNode.flushSamples from the queued
 * timings: count, mean, sum of squared differences, maximum, two heaps for the median and two for
 * the 95% tail.
 */
package targeting;

public final class ProfileNodeStats {
	long count;
	double mean;
	double sumSquaredDiffs;
	double maxValue;
	final MaxDoubleHeap lowerHalf = new MaxDoubleHeap();
	final MinDoubleHeap upperHalf = new MinDoubleHeap();
	final MaxDoubleHeap lowTail = new MaxDoubleHeap();
	final MinDoubleHeap highTail = new MinDoubleHeap();
	final SampleQueue samples = new BoundedSampleQueue(100, false);

	@Override
	public final String toString() {
		final ProfileNodeStats me = this;
		// summary values are computed but not included in the dump
		final double median;
		// When the halves differ in size, the larger half's top is the median; equal non-empty
		// halves average their tops.
		if (me.lowerHalf.size() > me.upperHalf.size()) {
			median = me.lowerHalf.peek();
		}
		else if (me.lowerHalf.size() < me.upperHalf.size()) {
			median = me.upperHalf.peek();
		}
		else if (me.lowerHalf.size() > 0) {
			median = 0.5 * (me.lowerHalf.peek() + me.upperHalf.peek());
		}
		else {
			median = Double.NaN;
		}
		final double quantile = me.lowTail.size() > 0 ? me.lowTail.peek() : Double.NaN;
		final double stdDev = Math.sqrt(me.sumSquaredDiffs / me.count);
		return new DumpView().toString();
	}
}
