/*
 * Sets up a waypoint search over Marker nodes. The root is a marker at the snapshot position.
 * expand offers the current marker, the predicted position and points taken from the boundary.
 * evaluate turns a marker into a movement vector through an ArcResolver built on the battlefield
 * boundary, so every node is scored by where the resolver would drive toward it. apply copies a
 * marker, and onPaint draws the inset boundary and a corner arc on the robot's side of the field.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public final class WaypointProblem implements PaintListener, Problem, Traceable {
   private final BattleField battlefield;
   private final SnapshotView snapshot;
   private final PathResolver resolver;

   public WaypointProblem(BattleField battlefield) {
      this.battlefield = battlefield;
      this.snapshot = battlefield.snapshot();
      this.resolver = new ArcResolver(battlefield.getBoundary());
   }

   @Override
   public final boolean isDone() {
      // Done once no robots are left or a live opponent exists.
      return this.battlefield.getRobotCount() == 0 || this.battlefield.liveOpponents().iterator().hasNext();
   }

   private Vector3 placeMarker(Marker marker, MotionState state) {
      return this.resolver.resolve(state, marker.position);
   }

   /**
    * Fallback candidates: the safest point, a point 140 units along the heading in the direction
    * of travel, its mirror behind the robot, and the two points a quarter turn to each side.
    */
   private List buildCandidates(MovementState state) {
      Vec2 position = state.getPosition();
      Boundary boundary = this.battlefield.getBoundary();
      List list = new ArrayList<>();
      list.add(SafePoints.safestPoint(position, boundary, this.battlefield.liveOpponents()));
      int direction = MathUtil.signOf(state.getSpeed());
      // The sign of the speed flips the point behind the robot while it is reversing.
      Point ahead = MathUtil.polarPointFast(position, state.getHeading(), direction * 140.0);
      list.add(ahead);
      list.add(MathUtil.rotatedAbout(position, ahead, MathUtil.HALF_TURN));
      Vec2 origin = state.getPosition();
      List sides = new ArrayList<>();
      sides.add(MathUtil.rotatedAbout(origin, ahead, MathUtil.QUARTER_TURN));
      sides.add(MathUtil.rotatedAbout(origin, ahead, MathUtil.NEG_QUARTER_TURN));
      list.addAll(sides);

      for (Point point : (List<Point>) list) {
         SafePoints.isUnsafe(point, boundary);
      }

      return wrapAll(list);
   }

   /**
    * Each point is wrapped in a Marker, which copies its position.
    */
   private static List wrapAll(Iterable points) {
      List list = new ArrayList<>();

      for (Vec2 point : (Iterable<Vec2>) points) {
         list.add(new Marker(point));
      }

      return list;
   }

   @Override
   public final void onPaint(ShapeRenderer renderer) {
      renderer.setColor(Color.BLACK);
      Boundary boundary = this.battlefield.getBoundary();
      // The rectangle is inset 18 units from each wall.
      renderer.drawRectangle(boundary.getCenter(), boundary.getWidth() / 2.0 - 18.0, boundary.getHeight() / 2.0 - 18.0);
      Vec2 position = this.snapshot.getPosition();
      renderer.setColor(Color.BLACK);
      Vec2 center;
      double centerX = (center = this.battlefield.getBoundary().getCenter()).x();
      double centerY = center.y();
      double dx = position.x() - centerX;
      double dy = position.y() - centerY;
      int signX = MathUtil.signOf(dx);
      int signY = MathUtil.signOf(dy);
      // The arc center is offset from the field center toward the robot's side by the center
      // coordinate minus 159: with a center x of 400 and the robot at x 600, cornerX is 641.
      double cornerX = centerX + (double)signX * (centerX - 140.0 - 19.0);
      double cornerY = centerY + (double)signY * (centerY - 140.0 - 19.0);
      double startAngle;
      // The start angle picks the quarter of the circle that faces the robot's corner; the arc
      // then sweeps π/2 from it.
      if (signX == -1 && signY == -1) {
         startAngle = Math.PI;
      } else if (signX == -1 && signY == 1) {
         startAngle = -Math.PI / 2;
      } else if (signX == 1 && signY == -1) {
         startAngle = Math.PI / 2;
      } else {
         startAngle = 0.0;
      }

      renderer.drawArc(new Point(cornerX, cornerY), 140.0, startAngle, Math.PI / 2);
   }

   @Override
   public final Vector3 evaluate(Object node, MotionState state, Point point) {
      return this.placeMarker((Marker)node, state);
   }

   @Override
   public final Vector3 evaluate(Object node, MotionState state) {
      return this.placeMarker((Marker)node, state);
   }

   @Override
   public final Iterable expand(MovementState state, Object node, int depth) {
      Marker marker = (Marker)node;
      List list = new ArrayList<>();
      list.add(marker);
      Vec2 predicted;
      // The predicted position is only added when it is more than √20 ≈ 4.47 units from the
      // marker.
      if (MathUtil.distanceSquared(predicted = MotionMath.integrate(state), marker.position) > 20.0) {
         list.add(new Marker(predicted));
      }

      Vec2 position = state.getPosition();
      Boundary boundary = this.battlefield.getBoundary();
      // addAll returns true only when filteredPoints gave at least one point; otherwise the
      // fallback candidates are used.
      if (list.addAll(wrapAll(SafePoints.filteredPoints(state.getPosition(), boundary, 150.0)))) {
         if (depth == 0) {
            // The square root turns the value into a distance, which caps the random point's
            // range.
            double waveDistance = Math.sqrt(WaveFinder.nearestDistance(position, this.battlefield.liveOpponents()));
            Boundary bounds = this.battlefield.getBoundary();
            Point random = new Point();
            // The random range is drawn between 100 and 400 and capped at the opponent distance:
            // with 250 away, a draw of 350 becomes 250.
            double distance = MathUtil.clampBounds(100.0, 100.0 + Math.random() * 300.0, waveDistance);
            random.setPolarFast(position, Math.random() * (2 * Math.PI), distance);
            SafePoints.isUnsafe(random, bounds);
            list.add(new Marker(random));
         }

         Boundary reachBounds = this.battlefield.getBoundary();
         list.addAll(wrapAll(SafePoints.reachablePoints(state.getPosition(), reachBounds)));
      } else {
         list.addAll(this.buildCandidates(state));
      }

      return list;
   }

   @Override
   public final Object apply(Object node) {
      Marker marker = (Marker)node;
      // The copy gets a position of its own, because the Marker constructor makes a new Point.
      return new Marker(marker.position);
   }

   @Override
   public final Object getRoot() {
      // A new root is built each call from the snapshot's current position.
      return new Marker(this.snapshot.getPosition());
   }
}
