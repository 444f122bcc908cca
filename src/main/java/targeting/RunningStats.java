/*
 * Accumulates per-opponent hit samples two ways: a raw count and sum for asOffsetStat, and
 * distance-weighted sums for mean and asStat. For example, samples (weight 100, value 1) and (300,
 * 0) give a mean of 0.25 but a raw rate of 1/2. refresh keeps all sums.
 */
package targeting;

final class RunningStats implements RefreshableItem {
  double count;
  double sumValue;
  private double sumWeight;
  private double sumWeightedValue;

  RunningStats(int index) {}

  final void addSample(double weight, double value) {
    ++count;
    sumValue += value;
    sumWeight += weight;
    sumWeightedValue += weight * value;
  }

  @Override
  public final void refresh() {}

  final double mean() {
    // NaN (0/0) until a sample with nonzero weight arrives.
    return sumWeightedValue / sumWeight;
  }

  final WilsonInterval asStat() {
    return WilsonBounds.wilsonInterval(sumWeightedValue / sumWeight * count, count, WilsonBounds.zScore);
  }

  final WilsonInterval asOffsetStat() {
    return WilsonBounds.wilsonInterval(sumValue, count, WilsonBounds.zScore);
  }
}
