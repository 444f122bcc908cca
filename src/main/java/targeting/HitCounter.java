/*
 * Hit count whose refresh does nothing, so counts survive refreshes.
 */
package targeting;

final class HitCounter implements RefreshableItem {
    int hits = 0;

    @Override
    public final void refresh() {
    }
}
