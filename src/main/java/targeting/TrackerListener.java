/*
 * Adapter the wave manager calls as waves come and go; it unwraps each active wave's ShadowWave
 * payload and passes it to the tracker, which notifies observers without catching their
 * exceptions.
 */
package targeting;

final class TrackerListener implements WaveSink {
  private BulletHitTracker tracker;

  TrackerListener(BulletHitTracker tracker) {
    this.tracker = tracker;
  }

  public final @Override void onRemove(Object object) {
    ActiveWave activeWave = (ActiveWave) object;
    tracker.notifyWaveRemoved((ShadowWave) activeWave.getData());
  }

  public final @Override void onAdd(Object object) {
    ActiveWave activeWave = (ActiveWave) object;
    tracker.notifyWaveAdded((ShadowWave) activeWave.getData());
  }
}
