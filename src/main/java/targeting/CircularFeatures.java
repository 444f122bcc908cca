/*
 * Turns target state, gun-wave motion and the transformed wave into thirteen features for the
 * circular gun's nearest-neighbour store. Each raw quantity is first shaped (clamped, inverted as
 * 1/(1+x), or signed by segment) and then multiplied by a fixed weight.
 */
package targeting;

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
    // With kVelLatDir the orientation sign comes from OverlapMath.orientSign; with any other spec
    // the segment itself is reused.
    int orientation = spec == FeatureSpec.kVelLatDir ? OverlapMath.orientSign(entry, motion.bin) : segment;
    double bulletSpeed = shape.waveSpeed;
    double distance = motion.velocity;
    double flightTime = distance / bulletSpeed;
    // Forward and reverse escapes swap with the segment sign: a positive segment takes maxEscape
    // as forward, otherwise minEscape.
    double forwardEscape = segment > 0 ? shape.maxEscape : shape.minEscape;
    double reverseEscape = segment > 0 ? shape.minEscape : shape.maxEscape;
    // Wall space is measured in units of half of flightTime, so room matters more at long distance.
    double roomBehind = 2.0D * entry.wallSpaceBehind / flightTime;
    double roomAhead = 2.0D * entry.wallSpaceAhead / flightTime;
    double distanceRatio = shape.offsetX / shape.escapeAngle * segment;
    // turnCue is 0 when |lateralVelocity| is 0.4 or less. Otherwise it is -2 if bin and
    // orientation have opposite signs, else 1. turnTerm then gives 0, 2 or 3 times turnWeight for
    // -2, 0 and 1.
    int turnCue = Math.abs(entry.lateralVelocity) > 0.4D ? (motion.bin * orientation < 0.0D ? -2 : 1) : 0;
    // 1 + offsetY is clamped to [0, 2], so an offsetY of -1.5 gives 0.
    double shadow = MathUtil.clampBounds(0.0D, 1.0D + shape.offsetY, 2.0D);
    double minEscapeAngle = Math.abs(motion.minEscapeAngle);
    double escapeAngleWeight = 0.6101996766356272D;
    double escapeAngleExponent = 0.18D;
    double energyWeight = 1.750243530022568D;
    double velocityWeight = 0.8028569465672222D;
    double lateralWeight = 0.5584512303504108D;
    double turnWeight = 0.406771608931474D;
    double flightTimeWeight = 27.891903948125144D;
    double forwardEscapeWeight = 12.701398571602923D;
    double reverseEscapeWeight = 5.308628278662904D;
    double wallBehindWeight = 3.8546502047631477D;
    double wallAheadWeight = 4.845502291811623D;
    double shadowWeight = 1.190273393848353D;
    double angleWeight = 0.865941797522964D;
    double distanceRatioWeight = 1.1872956563770203D;
    double escapeAngleTerm = Math.pow(1.05D * minEscapeAngle, escapeAngleExponent) * escapeAngleWeight;
    double energyTerm = 1.0D / (1.0D + 0.0672213808018103D * entry.energy) * energyWeight;
    double velocityTerm = entry.velocity * motion.direction * segment * velocityWeight;
    double lateralTerm = entry.velocity * motion.lateralOffset * lateralWeight;
    double turnTerm = (turnCue + 2.0D) * turnWeight;
    // Decays with flightTime: a flightTime of 20 gives 1/(1+1), half the weight.
    double flightTimeTerm = 1.0D / (1.0D + flightTime / 20.0D) * flightTimeWeight;
    double forwardEscapeTerm = forwardEscape * forwardEscapeWeight;
    double reverseEscapeTerm = reverseEscape * reverseEscapeWeight;
    // Uses the same 1/(1+x) shape: wallSpaceBehind 10 with flightTime 20 gives roomBehind 1 and
    // half of wallBehindWeight.
    double wallBehindTerm = 1.0D / (1.0D + roomBehind) * wallBehindWeight;
    double wallAheadTerm = 1.0D / (1.0D + roomAhead) * wallAheadWeight;
    double shadowTerm = shadow * shadowWeight;
    double angleTerm = motion.angle * segment * angleWeight;
    double distanceRatioTerm = MathUtil.clampBounds(0.0D, distanceRatio + 1.0D, 2.0D) * distanceRatioWeight;
    return new double[]{
      escapeAngleTerm, energyTerm, velocityTerm, lateralTerm, turnTerm,
      flightTimeTerm, forwardEscapeTerm, reverseEscapeTerm, wallBehindTerm, wallAheadTerm,
      shadowTerm, angleTerm, distanceRatioTerm,
    };
  }
}
