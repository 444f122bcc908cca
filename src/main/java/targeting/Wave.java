/*
 * Holds one gun wave's per-strategy aims and outcome flags, which several parties write: onFire
 * sets broken, HitHandler the hit flags, rank bestKind, virtualScores and done, and onWaveEvent
 * processed.
 */
package targeting;

import java.util.HashMap;
import java.util.Map;

public final class Wave extends AbstractTrack {
  public final ValueSnapshot bullet;
  public final Map scoresByStrategy;
  public final double baseAngle;
  final double clockwiseEscape;
  final double counterEscape;
  boolean broken;
  boolean hitByUnit;
  boolean hitByBullet;
  boolean processed;
  Kind bestKind;
  Map virtualScores = new HashMap();
  boolean done = false;

  Wave(TrackSource origin, ValueSnapshot bullet, Map scores, double baseAngle, double clockwise, double counter) {
    super(origin);
    this.bullet = bullet;
    this.scoresByStrategy = scores;
    this.baseAngle = baseAngle;
    this.clockwiseEscape = clockwise;
    this.counterEscape = counter;
  }
}
