package targeting;

/**
 * Like LinearFeatures but with wall distances, energy and turn cues, 13 values in all.
 */
public final class CircularFeatures implements ConfiguredFeaturizer {
  private final FeatureSpec spec;

  public CircularFeatures(FeatureSpec spec) {
    this(spec, (byte) 0);
  }

  private CircularFeatures(FeatureSpec spec, byte flag) {
    this.spec = spec;
  }

  @Override
  public final FeatureSpec config() {
    return spec;
  }

  @Override
  public final double[] featurize(RobotInfo entry, GunWave motion, DefaultWave shape) {
    int segment = spec.indexOf(entry, motion);
    // Only kVelLatDir uses the separate orientation sign; otherwise it equals the segment.
    int orientation = spec == FeatureSpec.kVelLatDir ? OverlapMath.orientSign(entry, motion.bin) : segment;
    double v = shape.distance;
    double p = motion.velocity;
    double q = p / v;
    double r = segment > 0 ? shape.maxEscape : shape.minEscape;
    double r1 = segment > 0 ? shape.minEscape : shape.maxEscape;
    // Wall space is measured in units of half of q, so room matters more at long distance.
    double d1 = 2.0D * entry.wallSpaceBehind / q;
    double d2 = 2.0D * entry.wallSpaceAhead / q;
    double d3 = shape.offsetX / shape.speed * segment;
    // Below 0.4 lateral speed the value is 0; otherwise -2 when bin and orientation have opposite
    // signs, else 1.
    int d4 = Math.abs(entry.lateralVelocity) > 0.4D ? (motion.bin * orientation < 0.0D ? -2 : 1) : 0;
    // Clamped to 0..2 so a large offset cannot dominate the distance.
    double v1 = MathUtil.clampBounds(0.0D, 1.0D + shape.offsetY, 2.0D);
    double c = Math.abs(motion.minEscapeAngle);
    double distWeight = 0.6101996766356272D;
    double angleWeight = 0.18D;
    double posWeight = 1.750243530022568D;
    double latWeight = 0.8028569465672222D;
    double velWeight = 0.5584512303504108D;
    double lowStat = 0.406771608931474D;
    double highStat = 27.891903948125144D;
    double escape = 12.701398571602923D;
    double reverse = 5.308628278662904D;
    double wallAhead = 3.8546502047631477D;
    double wallBehind = 4.845502291811623D;
    double wallSum = 1.190273393848353D;
    double spin = 0.865941797522964D;
    double shift = 1.1872956563770203D;
    double escAngle = Math.pow(1.05D * c, angleWeight) * distWeight;
    double enE = 1.0D / (1.0D + 0.0672213808018103D * entry.energy) * posWeight;
    double spd = entry.velocity * motion.direction * segment * latWeight;
    double dir = entry.velocity * motion.lateralOffset * velWeight;
    // Adding 2 maps the -2..1 range to 0..3 before weighting.
    double ori = (d4 + 2.0D) * lowStat;
    double wall = 1.0D / (1.0D + q / 20.0D) * highStat;
    double high = r * escape;
    double low = r1 * reverse;
    double dirAngle = 1.0D / (1.0D + d1) * wallAhead;
    double dirDist = 1.0D / (1.0D + d2) * wallBehind;
    double viewGap = v1 * wallSum;
    double secAngle = motion.angle * segment * spin;
    double secDistW = MathUtil.clampBounds(0.0D, d3 + 1.0D, 2.0D) * shift;
    // Vector order is fixed for stored samples, so new features must go at the end.
    return new double[]{
      escAngle, enE, spd, dir, ori,
      wall, high, low, dirAngle, dirDist,
      viewGap, secAngle, secDistW,
    };
  }
}
