/*
 * Builds twelve features for the linear gun from target state, gun-wave motion and the transformed
 * wave; each is a shaped quantity times a fixed weight.
 */
package targeting;

public final class LinearFeatures implements ConfiguredFeaturizer {
  private final FeatureSpec spec;

  public LinearFeatures(FeatureSpec spec) {
    this.spec = spec;
  }

  @Override
  public final FeatureSpec config() {
    return spec;
  }

  @Override
  public final double[] featurize(RobotInfo entry, GunWave motion, DefaultWave shape) {
    int segment = spec.indexOf(entry, motion);
    double v = shape.waveSpeed;
    double p = motion.velocity;
    // q is motion.velocity over the wave speed, so rawForward falls to half its weight at q = 20.
    double q = p / v;
    double waveDistance = shape.waveSpeed;
    double forwardEscape = segment > 0 ? shape.maxEscape : shape.minEscape;
    double reverseEscape = segment > 0 ? shape.minEscape : shape.maxEscape;
    // d1 is 4/q, so energyScale is 1/(1 + 4*wallSpaceAhead/q) times its weight. For example,
    // wallSpaceAhead 5 with q 20 gives half the weight.
    double d1 = 1.0D / (0.25D * q);
    double d2 = shape.offsetX / shape.escapeAngle * segment;
    // waveDistance holds the wave speed, so distScale is zero at speed 11 and grows linearly with
    // it.
    double distScale = (waveDistance - 11D) * 0.498634741511018D;
    double angScale = Math.pow(Math.abs(motion.minEscapeAngle) * 0.9D, 0.3D) * 0.43086611665152685D;
    double velScale = entry.velocity * motion.direction * segment * 0.23568295334651113D;
    double latScale = entry.velocity * motion.lateralOffset * 0.882655512591198D;
    double latMotion = entry.lateralVelocity * segment * 0.8972760202043474D;
    double rawForward = 1.0D / (1.0D + q / 20.0D) * 28.78541392094632D;
    double escapeScale = forwardEscape * 8.592643880128877D;
    double reverseScale = reverseEscape * 8.668220552408238D;
    double energyScale = 1.0D / (1.0D + entry.wallSpaceAhead * d1) * 4.536114903395647D;
    double timeSince = entry.timeSinceVelocityChange * 0.039429028096784675D;
    double offY = shape.offsetY * 2.1975503992602103D;
    double offXScaled = d2 * 1.4058491908809632D;
    return new double[]{
      distScale,
      angScale,
      velScale,
      latScale,
      latMotion,
      rawForward,
      escapeScale,
      reverseScale,
      energyScale,
      timeSince,
      offY,
      offXScaled
    };
  }
}
