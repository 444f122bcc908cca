/*
 * Predicts and learns one firing offset per wave from the nearest stored feature vectors. Every
 * aim a factory builds shares that factory's store and ShadowState. score reads neighbours, and
 * update writes the break arc back under the same features.
 */
package targeting;

import java.util.Arrays;

final class CircularAim implements Aim {
  private ProfileBounds bounds;
  private double[] features;
  private CircularAimFactory factory;

  CircularAim(CircularAimFactory factory, ProfileBounds bounds, double[] features) {
    this.factory = factory;
    this.bounds = bounds;
    this.features = features;
  }

  @Override
  public final double score() {
    RandomEscapeModel stats = factory.owner.stats;
    WeightedView neighbors = factory.store.nearest(features);
    double offset;
    if (!neighbors.isEmpty()) {
      double[] values = ShapeUtils.toDoubleArray(neighbors);
      // every neighbour counts equally
      double[] weights = new double[neighbors.size()];
      Arrays.fill(weights, 1.0);
      WeightedData nearest = new WeightedData(values, weights);
      // overlapBound combines the neighbour values and weights within the model's min and max
      // escape. A NaN result falls back to a random offset, as when there are no neighbours.
      offset = OverlapMath.overlapBound(nearest.values(), nearest.weights(), factory.owner.stats.minEscape(bounds), factory.owner.stats.maxEscape(bounds));
      if (Double.isNaN(offset)) {
        offset = factory.owner.stats.randomOffset(bounds);
      }
    } else {
      offset = factory.owner.stats.randomOffset(bounds);
    }

    // Clamping to [-1, 1] keeps the offset in the normalized range before scaledOffset turns it
    // into the angle offset that rank adds to baseAngle.
    return stats.scaledOffset(bounds, MathUtil.clampBounds(-1.0D, offset, 1.0D));
  }

  @Override
  public final void update(double minBearing, double maxBearing) {
    double average = MathUtil.midpointAngle(minBearing, maxBearing);
    // The arc midpoint feeds the ShadowState, and the clamped start/end pair becomes the label
    // stored with this wave's features.
    factory.table.accept(bounds, factory.owner.stats.clampedOffset(bounds, average));
    factory.store.add(
        features,
        Interval.of(
            factory.owner.stats.clampedOffset(bounds, minBearing),
            factory.owner.stats.clampedOffset(bounds, maxBearing)));
  }
}
