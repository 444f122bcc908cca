package targeting;

import java.util.HashMap;
import java.util.Map;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.StatusEvent;

/**
 * Monitors fired bullets.
 */
public final class BulletRegistry implements RobotEventAdapter, NoOpRobotHandler {
  /**
   * Holds the fired bullets for match.
   */
  private final Map pendingBullets = new HashMap();
  private final BulletOutcomeListener listener;

  /**
   * Initialize the instance.
   * @param listener Valid
   */
  public BulletRegistry(BulletOutcomeListener listener) {
    this.listener = listener;
  }

  /**
   * Clears the pending bullets at the start of a round.
   */
  public final @Override void onStatus(StatusEvent event) {
    // Time 0 marks a new round; bullets from the previous round could never resolve.
    if (event.getTime() == 0L) {
      pendingBullets.clear();
    }
  }

  /**
   * Manage dangling bullet.
   */
  public final @Override void onBulletMissed(BulletMissedEvent event) {
    // Each bullet resolves once: remove() drops it, and a later event for it only logs a warning.
    Object snapshot = pendingBullets.remove(event.getBullet());

    if (snapshot != null) {
      listener.onMissed(snapshot);
    } else {
      Log.logger.warn("{} not found", event.getBullet());
    }
  }

  /**
   * Manage dangling bullet.
   */
  public final @Override void onBulletHitBullet(int id, BulletHitBulletEvent event) {
    Object snapshot = pendingBullets.remove(event.getBullet());

    if (snapshot != null) {
      event.getHitBullet();
      listener.onHitBullet(snapshot);
    } else {
      Log.logger.warn("{} not found", event.getBullet());
    }
  }

  /**
   * Manage dangling bullet.
   */
  public final @Override void onBulletHit(int id, BulletHitEvent event) {
    Object snapshot = pendingBullets.remove(event.getBullet());

    if (snapshot != null) {
      listener.onHit(snapshot);
    } else {
      Log.logger.warn("{} not found", event.getBullet());
    }
  }

  /**
   * Adds a bullet to the pending bullet list.
   *
   * @param bullet Bullet
   * @param wave Wave
   */
  public final void track(Bullet bullet, Object wave) {
    // Bullets are keyed by the robocode Bullet, so matching relies on its equals and hashCode.
    pendingBullets.put(bullet, wave);
  }
}
