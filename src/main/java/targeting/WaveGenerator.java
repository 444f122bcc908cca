/*
 * Builds, on each request, mirrored copies of the registry's active waves: each origin is
 * reflected through the field centre and tagged with an offset of pi plus the wave's heading.
 * Nothing is produced unless the shared verbose flag is set, the robot has a current view, and a
 * registry has been assigned to the public field.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates mirrored copies of the registered waves.
 */
public final class WaveGenerator implements WaveIterable {
  private final BattleField robot;
  /**
   * Assigned from outside after construction; while it is null, getWaveIterable logs and returns
   * an empty iterable.
   */
  public BulletWaveSource registry;

  public WaveGenerator(BattleField robot) {
    this.robot = robot;
  }

  public final @Override Iterable getWaveIterable() {
    if (!SharedState.verbose || robot.currentView() == null) {
      return Iterators.emptyIterable();
    }

    if (registry == null) {
      Log.logger.info("null!");
      return Iterators.emptyIterable();
    }

    // A new list is built on every call, so each caller gets its own copy and not a live view.
    final List list = new ArrayList<>();

    for (BulletWaveView wave : (Iterable<BulletWaveView>) registry.activeWaves()) {
      TrackState source = wave.getState();
      Boundary boundary = robot.getBoundary();
      Vec2 sourcePt = wave.getCenter();
      Point mirrored = new Point();
      Vec2 boxCenter = boundary.getCenter();
      // reflect the wave origin through the center of the field
      mirrored.setDifference(boxCenter, sourcePt);
      mirrored.translate(boxCenter);
      // The resulting OffsetWave reports Math.PI plus the heading from measure().
      list.add(
          new OffsetWave(
              source,
              mirrored,
              Math.PI + wave.getHeading()));
    }
    return list;
  }
}
