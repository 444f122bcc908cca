package targeting;

/**
 * Flight time, lateral and advancing velocity, acceleration and the forward escape room, 5 values.
 */
public final class VelocityFeatures implements ConfiguredFeaturizer {
  private final FeatureSpec spec;

  public VelocityFeatures(FeatureSpec spec) {
    this.spec = spec;
  }

  @Override
  public final FeatureSpec config() {
    return spec;
  }

  @Override
  public final double[] featurize(RobotInfo entry, GunWave motion, DefaultWave shape) {
    int segment = spec.indexOf(entry, motion);
    // Distance over bullet speed: the ticks the bullet flies.
    double flightTime = motion.velocity / shape.waveSpeed;
    // A positive segment uses the high escape room; a zero or negative segment uses the low one.
    double escapeRoom = segment > 0 ? shape.maxEscape : shape.minEscape;
    // Order and length must not change once samples are stored.
    return new double[]{
      1.0D / (1.0D + flightTime / 20.0D) * 10.0D,
      entry.velocity * motion.direction * segment,
      entry.velocity * motion.lateralOffset * 0.5D,
      Math.abs(entry.acceleration) * 2.0D,
      escapeRoom * 4.0D,
    };
  }
}
