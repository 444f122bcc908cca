/*
 * Wraps a SeriesAimer's output as a lazily built estimate. Angles are made relative to an offset
 * and interleaved with their values, and the count comes from the aimer's bucket for the start
 * coordinates.
 */
package targeting;

public final class SourcePlanner implements WaveStatsProvider {
   private static final FeatureSpec defaultDirection = FeatureSpec.kVelLatDir;

   static {
      Tag creator = (robot, position, gun) -> {
         return ShotFactory.createShot(new BattleContext(robot, position, gun, PositionSnapshot.NONE), defaultDirection);
      };
   }

   public static Estimate buildSource(SeriesAimer aimer, int startX, int startY, double offset, RobotInfo robot, GunWave position, ShotShape gun) {
      return new LazyEstimate(() -> {
         PointSeries series = aimer.aim(new BulletSnapshot(startX, gun.time, gun.bulletPower), startY, robot, position, gun);
         // The capacity is twice the series size, one slot for the angle and one for the value of
         // each point.
         Builder builder = new Buffer(series.size() << 1);
         PointCursor cursor = series.cursor();

         // Store angles relative to the given offset, interleaved with their values.
         while(cursor.hasNext()) {
            builder.add(MathUtil.wrapAngle(cursor.x() - offset));
            builder.add(cursor.y());
            cursor.advance();
         }

         return new InterleavedPoints(builder);
      }, () -> {
         return aimer.bucketOf(startX, startY);
      });
   }

   @Override
   public final WaveModel statsFor(int startX, int startY) {
      return new EmptyState();
   }

   @Override
   public final WaveRecorder recordStatsAt(BattleContext context, double weight) {
      // Recording goes through a WeightedUpdater, which writes into the cell held by an
      // EmptyState.
      return new WeightedUpdater(context, weight);
   }
}
