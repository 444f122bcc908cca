/*
 * Per observer-target GunStats; refresh resets them, which leaves bearingSign unchanged.
 */
package targeting;

final class GunState implements RefreshableEntry {
    final GunStats stats;

    GunState(int observer, int target) {
        stats = new GunStats();
    }

    @Override
    public final void refresh() {
        stats.reset();
    }
}
