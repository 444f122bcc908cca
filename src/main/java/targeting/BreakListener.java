/*
 * Queues each wave-break event on the gun's pendingWaves, which DuelGun.onWaveEvent later
 * processes and clears.
 */
package targeting;

final class BreakListener implements WaveBreakListener {
  private DuelGun gun;

  BreakListener(DuelGun gun) {
    this.gun = gun;
  }

  @Override
  public final void onWaveBreak(WaveBreakEvent event) {
    gun.pendingWaves.add(event);
  }
}
