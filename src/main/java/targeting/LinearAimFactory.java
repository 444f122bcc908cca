/*
 * Creates LinearAims that share this factory's ShadowState and NearestStore. refresh resets only
 * the ShadowState.
 */
package targeting;

final class LinearAimFactory implements AimFactory {
  final ShadowState table;
  final NearestStore store;
  final LinearStrategy owner;

  LinearAimFactory(LinearStrategy owner, ShadowState table, NearestStore store) {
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
      double contact,
      double minEscape,
      double maxEscape) {
    ProfileBounds wave =
        new ProfileBounds(LinearStrategy.featureSpec.indexOf(entry, motion), minEscape, maxEscape, geometry.getMaxEscapeAngle());
    // The ShadowState's scaled value for these bounds shapes the transformed wave that the
    // featurizer reads. The features go to the prior and stay with the aim for update.
    double shape = table.scaled(wave);
    DefaultWave transform =
        ShapeUtils.buildTransform(geometry, contact, minEscape, maxEscape, shape);
    double[] features = owner.featureSet.featurizer.featurize(entry, motion, transform);
    owner.prior.add(features);
    return new LinearAim(this, wave, features);
  }
}
