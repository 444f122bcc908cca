/*
 * Creates CircularAims that share this factory's ShadowState and NearestStore. refresh resets only
 * the ShadowState, so stored samples survive it.
 */
package targeting;

final class CircularAimFactory implements AimFactory {
  final ShadowState table;
  final NearestStore store;
  final CircularStrategy owner;

  CircularAimFactory(CircularStrategy owner, ShadowState table, NearestStore store) {
    this.owner = owner;
    this.table = table;
    this.store = store;
  }

  @Override
  public final void refresh() {
    table.reset();
  }

  @Override
  public final Aim createAim(
      RobotInfo entry,
      GunWave motion,
      WaveGeometry geometry,
      double distance,
      double minEscape,
      double maxEscape) {
    // The segment index and escape bounds form the ProfileBounds used for the shadow lookup and
    // later by the aim. The same features are added to the strategy's prior and kept by the aim,
    // so update stores exactly them.
    ProfileBounds bounds =
        new ProfileBounds(CircularStrategy.featureSpec.indexOf(entry, motion), minEscape, maxEscape, geometry.getMaxEscapeAngle());
    double shadow = table.scaled(bounds);
    DefaultWave shape =
        ShapeUtils.buildTransform(geometry, distance, minEscape, maxEscape, shadow);
    double[] features = owner.featureSet.featurizer.featurize(entry, motion, shape);
    owner.prior.add(features);
    return new CircularAim(this, bounds, features);
  }
}
