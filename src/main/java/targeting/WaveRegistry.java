/*
 * Keeps our own fired bullets as waves for measurement. onFire wraps each shot in a RealBulletWave
 * and hands it both to the bullet registry, to await its outcome, and to the wave manager, which
 * lists it and has it drawn. When the outcome arrives, RegistryListener calls scheduleWave, which
 * stamps the time, deactivates the wave and adds it to a history buffer built with size 30. That
 * buffer is cleared when a status event reports time 0.
 */
package targeting;

import java.util.Collection;
import java.util.Collections;
import java.util.ListIterator;
import java.util.function.Function;

import robocode.Bullet;
import robocode.StatusEvent;

/**
 * Tracks waves for measurement.
 */
public final class WaveRegistry implements FireListener, BulletWaveSource, NoOpRobotHandler {
  private final HistoryBuffer buffer = new HistoryBuffer(30);
  private final BulletRegistry bulletTracker;
  private final Collection waves;
  private final PayloadWaveManager waveManager;

  public WaveRegistry(final ComponentRegistry ctx, BattleField robot) {
    bulletTracker =
        ctx.register(new BulletRegistry(new RegistryListener(this, robot)));
    // Built with a listener that does nothing; its payloads are drawn by the renderer registered
    // below and exposed through waves().
    waveManager = PayloadWaveManager.create(ctx, robot, new NoOpListener(), null);
    ctx.register(new WaveRenderer(robot, waveManager.getPayloads()));
    // Read-only view over the manager's payloads, so callers see waves as they are added but
    // cannot change the collection.
    waves = Collections.unmodifiableCollection(waveManager.getPayloads());
  }

  /**
   * Stamps the outcome time and clears the active flag before buffering, so later readers of
   * wavesAt see the wave as finished.
   */
  final void scheduleWave(RealBulletWave wave, long time) {
    wave.firedTime = time;
    wave.active = false;
    buffer.add(new TimedEntry(time, wave));
  }

  public final @Override Collection waves() {
    return waves;
  }

  /**
   * The iterator is rebuilt each time the result is iterated, so it reflects scheduleWave calls
   * made after wavesAt returned.
   */
  public final @Override Iterable wavesAt(final long time) {
    return Iterators.transformIterable(
        () -> {
          ListIterator<TimedEntry> it = buffer.listIteratorAt(time);

          // skip the first entry
          if (it.hasNext()) {
            it.next();
          }
          return it;
        },
        (Function<TimedEntry, BulletWaveView>) entry -> {
          return entry.wave;
        });
  }

  /**
   * Clears the buffer at the start of a round.
   */
  public final @Override void onStatus(StatusEvent event) {
    if (event.getTime() == 0L) {
      buffer.clear();
    }
  }

  /**
   * Manage fired waves.
   */
  public final @Override void onFire(BulletSnapshot source, Vec2 target, Bullet bullet) {
    RealBulletWave wave = new RealBulletWave(source, target, bullet);
    bulletTracker.track(bullet, wave);
    waveManager.addWave(source, target, wave);
  }
}
