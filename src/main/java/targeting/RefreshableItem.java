/*
 * Slot type of RefreshableArray, refreshed when made and at each round start.
 */
package targeting;

public interface RefreshableItem extends Refreshable {
}
