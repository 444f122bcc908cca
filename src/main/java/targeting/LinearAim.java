/*
 * Runs the same predict-and-learn cycle as the circular aim, but WeightCalculator weights the
 * neighbours instead of counting them equally. score maps the combined neighbour offset into this
 * wave's escape bounds, and update stores the break arc under the wave's features in the shared
 * store.
 */
package targeting;

final class LinearAim implements Aim {
  private ProfileBounds virtualWave;
  private double[] features;
  private LinearAimFactory factory;

  LinearAim(LinearAimFactory factory, ProfileBounds virtualWave, double[] features) {
    this.factory = factory;
    this.virtualWave = virtualWave;
    this.features = features;
  }

  @Override
  public final double score() {
    RandomEscapeModel stats = factory.owner.stats;
    WeightedView neighbors = factory.store.nearest(features);
    double best;
    if (!neighbors.isEmpty()) {
      WeightedData nearest = new WeightedData(ShapeUtils.toDoubleArray(neighbors), WeightCalculator.weights(neighbors, true));
      // A NaN from overlapBound, like an empty neighbour set, falls back to the model's random
      // offset.
      best = OverlapMath.overlapBound(nearest.values(), nearest.weights(), factory.owner.stats.minEscape(virtualWave), factory.owner.stats.maxEscape(virtualWave));
      if (Double.isNaN(best)) {
        best = factory.owner.stats.randomOffset(virtualWave);
      }
    } else {
      best = factory.owner.stats.randomOffset(virtualWave);
    }

    return stats.scaledOffset(virtualWave, MathUtil.clampBounds(-1.0D, best, 1.0D));
  }

  @Override
  public final void update(double minBearing, double maxBearing) {
    double average = MathUtil.midpointAngle(minBearing, maxBearing);
    // The arc midpoint updates the ShadowState, which later waves read back through table.scaled.
    factory.table.accept(virtualWave, factory.owner.stats.clampedOffset(virtualWave, average));
    factory.store.add(
        features,
        Interval.of(
            factory.owner.stats.clampedOffset(virtualWave, minBearing),
            factory.owner.stats.clampedOffset(virtualWave, maxBearing)));
  }
}
