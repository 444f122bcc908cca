/*
 * Draws each wave at the current time. The colour follows its activation: black when active, gray
 * when inactive, yellow when the wave has no flag. Bullet-wave views get a radial segment along
 * their heading, from the travelled distance to one bullet speed further; other waves get a
 * circle.
 */
package targeting;

import java.awt.Color;

/**
 * Renders waves on the battlefield.
 */
public final class WaveRenderer implements PaintListener {
  private final BattleField robot;
  private final Iterable waves;

  /**
   * @param robot Valid
   * @param waves Valid
   */
  public WaveRenderer(BattleField robot, Iterable waves) {
    this.robot = robot;
    this.waves = waves;
  }

  @Override
  public final void onPaint(ShapeRenderer graphics) {
    for (Object obj : waves) {
      WaveGeometry wave = (WaveGeometry) obj;

      if (wave instanceof Activatable) {
        Activatable activatable = (Activatable) wave;
        if (activatable.isActive()) {
          graphics.setColor(Color.BLACK);
        } else {
          graphics.setColor(Color.GRAY);
        }
      } else {
        graphics.setColor(Color.YELLOW);
      }

      Vec2 sourcePoint = wave.getCenter();
      double radius = wave.distanceTravelled(robot.getTime());
      // The outer end lies one tick of bullet travel beyond the current radius.
      double outerRadius = radius + wave.getBulletSpeed();

      if (wave instanceof BulletWaveView) {
        graphics.drawRadialLine(sourcePoint, ((BulletWaveView) wave).getHeading(), radius, outerRadius);
      } else {
        // The radius is floored at 8 so that a wave just fired is still visible; e.g. radius 3 is
        // drawn as 8.
        double clampedRadius = Math.max(8.0, radius);
        graphics.drawCircle(sourcePoint, clampedRadius);
      }
    }
  }
}
