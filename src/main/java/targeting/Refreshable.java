/*
 * Refreshed by RefreshableArray and RefreshableGrid on creation and at each round start.
 */
package targeting;

public interface Refreshable {
    void refresh();
}
