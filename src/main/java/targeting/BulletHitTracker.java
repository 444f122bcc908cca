package targeting;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Function;

import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

/**
 * Listens to bullet hit events.
 */
public final class BulletHitTracker extends EventBase implements RobotEventAdapter, RoundAdapter {
  /**
   * Active waves for bullet hits.
   */
  public final WaveSet waves;
  public final Queue hitBulletQueue;
  public final Queue hitByBulletQueue;
  public final BattleField robot;

  public BulletHitTracker(ComponentRegistry ctx, BattleField robot) {
    // Listeners registered with this base must be HitObserver instances, since every notify method
    // casts them to that type.
    super(HitObserver.class);
    this.hitBulletQueue = new ArrayDeque<>();
    this.hitByBulletQueue = new ArrayDeque<>();

    this.robot = robot;
    // Each tracked wave is wrapped in a ShadowWave, so getData() on an active wave can always be
    // cast to ShadowWave.
    waves = PayloadWaveManager.create(ctx, robot, new TrackerListener(this),
        (Function<WaveGeometry, ShadowWave>) ShadowWave::new);
    // The renderer draws the same live collection, so it shows waves as they are added and
    // removed.
    ctx.register(new WaveRenderer(robot, waves.getPayloads()));
  }

  /**
   * Unmatched events from the last round are dropped so they cannot match waves in the new one.
   */
  public final @Override void onRoundStart() {
    hitBulletQueue.clear();
    hitByBulletQueue.clear();
  }

  /**
   * Events that match no wave are queued rather than discarded.
   */
  public final @Override void onBulletHitBullet(int id, BulletHitBulletEvent event) {
    if (!tryMatchHitBullet(id, event)) {
      hitBulletQueue.add(new BulletRecord(id, event));
    }
  }

  public final @Override void onHitByBullet(int id, HitByBulletEvent event) {
    if (!tryMatchHitByBullet(id, event)) {
      hitByBulletQueue.add(new BulletRecord(id, event));
    }
  }

  /**
   * Matches a bullet-hit-bullet event against the active waves.
   *
   * @param id Robot id
   * @param event Bullet event
   * @return True if a wave was matched
   */
  public final boolean tryMatchHitBullet(int id, BulletHitBulletEvent event) {
    ActiveWave activeWave =
        (ActiveWave) WaveLookup.findWave(
            waves, id, event.getHitBullet(), event.getTime());

    if (activeWave == null) {
      return false;
    }

    ShadowWave shadow = (ShadowWave) activeWave.getData();
    // The result of this call is not used.
    event.getBullet();
    // Clearing the flag before notifying lets listeners see the wave as already spent.
    shadow.active = false;
    notifyHitBullet(id, shadow, event);
    return true;
  }

  /**
   * Matches a hit-by-bullet event against the active waves.
   *
   * @param id Robot id
   * @param event Bullet event
   * @return True if a wave was matched
   */
  public final boolean tryMatchHitByBullet(int id, HitByBulletEvent event) {
    ActiveWave activeWave =
        (ActiveWave) WaveLookup.findWave(waves, id, event.getBullet(), event.getTime());

    if (activeWave == null) {
      return false;
    }

    // A hit on a robot whose speed is zero or less reads its name before listeners are told about the
    // hit.
    if (robot.snapshot().getSpeed() <= 0.0) {
      Long timestamp = robot.getTime();
      robot.nameOf(id);
    }
    
    ShadowWave shadow = (ShadowWave) activeWave.getData();
    shadow.active = false;
    notifyHitByBullet(id, shadow, event);

    return true;
  }

  private void notifyHitByBullet(int id, LiveWave wave, HitByBulletEvent event) {
    // Each listener is isolated, so an exception in one is logged and the rest are still notified.
    for (HitObserver listener : (Iterable<HitObserver>) getListeners()) {
      try {
        listener.onHitByBullet(id, wave, event);
      } catch (Throwable e) {
        Log.logger.logException(e);
      }
    }
  }

  private void notifyHitBullet(int id, LiveWave wave, BulletHitBulletEvent event) {
    for (HitObserver listener : (Iterable<HitObserver>) getListeners()) {
      try {
        listener.onBulletHitBullet(id, wave, event);
      } catch (Throwable e) {
        Log.logger.logException(e);
      }
    }
  }

  public final void notifyWaveHit(LiveWave wave, int userIndex, long hitTime) {
    for (HitObserver listener : (Iterable<HitObserver>) getListeners()) {
      try {
        listener.onWaveHit(wave, userIndex, hitTime);
      } catch (Throwable e) {
        Log.logger.logException(e);
      }
    }
  }

  /**
   * Unlike the hit notifications, an exception here stops the loop and reaches the caller.
   */
  final void notifyWaveAdded(ShadowWave shadow) {
    for (HitObserver listener : (Iterable<HitObserver>) getListeners()) {
      listener.onWaveAdded(shadow);
    }
  }

  final void notifyWaveRemoved(ShadowWave shadow) {
    for (HitObserver listener : (Iterable<HitObserver>) getListeners()) {
      listener.onWaveRemoved(shadow);
    }
  }

  /**
   * Adds a new wave.
   *
   * @param waveSource Wave source
   * @param origin Wave origin
   */
  public final void addWave(BulletSnapshot waveSource, Vec2 origin) {
    waves.newWave(waveSource, origin);
  }
}
