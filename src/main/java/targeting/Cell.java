/*
 * One learning cell: a nearest-neighbour store of feature vectors and residual offsets, plus a
 * time-indexed history of shadow accumulator records. makeSource turns the current context into
 * features and wraps the store in a weighted-average estimator whose offsets are rescaled to the
 * current shot bounds. recordAt folds a clamped offset into the accumulator and stores a record
 * keyed by time. predictAhead later reads the record one tick before the gun's time to fill the
 * wave's shadow value.
 */
package targeting;

import java.util.function.ToDoubleFunction;

public final class Cell {
   private final Profile profile;
   public final NearestStore predictor;
   private final ShadowState accumulator;
   private final TimedHistory history;

   public Cell(Profile profile, NearestStore predictor) {
      this.accumulator = new ShadowState();
      this.history = new HistoryBuffer(333);
      this.profile = profile;
      this.predictor = predictor;
   }

   public final Estimate makeSource(BattleContext context, boolean flatten, WeightingFunction weighting) {
      ProfileBounds bounds = this.profile.boundsFor(context);
      double[] features = this.computeFeatures(context, bounds);
      // Features are computed once here and returned by the supplier, so every query of this
      // estimator uses the same vector.
      return new WeightedAverageEstimator(this.predictor, (ToDoubleFunction<Residual>) (residual) -> {
         return this.profile.model.scaledOffset(bounds, residual.offset);
      }, (ToDoubleFunction<Residual>) (residual) -> {
         return residual.weight;
      }, () -> {
         return features;
      }, flatten, weighting);
   }

   final double[] computeFeatures(BattleContext context, ProfileBounds bounds) {
      return this.profile.features.featurizer.featurize(context.robot, context.wave, this.buildShape(context, bounds));
   }

   public final void recordAt(long time, BattleContext context, double value) {
      ProfileBounds bounds = this.profile.boundsFor(context);
      double offset = this.profile.model.clampedOffset(bounds, value);
      this.accumulator.accept(bounds, offset);
      // Each call appends one record, while clear() empties the history and leaves the accumulator
      // as it is.
      this.history.add(new TimedRecord(time, this.accumulator.copy()));
   }

   public final void clear() {
      this.history.clear();
   }

   private DefaultWave buildShape(BattleContext context, ProfileBounds bounds) {
      return this.predictAhead(context.robot, context.wave, context.sample, bounds);
   }

   private DefaultWave predictAhead(RobotInfo robot, GunWave wave, ShotShape gun, ProfileBounds bounds) {
      // Ratio of signed robot speed to bullet speed. fastAsin of it gives the angle limit used for
      // the reach.
      double ratio = wave.direction * robot.speed / gun.bulletSpeed;
      double angleLimit = MathUtil.fastAsin(ratio);
      double reach = Math.abs(ratio / MathUtil.fastSin(Math.abs(wave.angle) - angleLimit) * wave.velocity);
      double limited = Math.min(robot.forwardRoom, reach);
      double heading = robot.orientation < 0 ? MathUtil.wrapAngle(Math.PI - wave.angle) : -wave.angle;
      MathUtil.atan2(MathUtil.fastSin(heading) * limited, wave.velocity + MathUtil.fastCos(heading) * limited);
      double shadow = 0.0D;
      // With no history the shadow stays 0.0. Otherwise the record at gun.time - 1 supplies the
      // accumulator scaled to these bounds.
      if (this.history.size() != 0) {
         shadow = ((TimedRecord)this.history.getAt(gun.time - 1L)).accumulator.scaled(bounds);
      }

      return new DefaultWave(gun.sourceX, gun.sourceY, gun.maxEscapeAngle, gun.bulletSpeed, gun.lowEscapeRatio, gun.highEscapeRatio, gun.time, 0.0D, shadow, gun.bulletPower);
   }
}
