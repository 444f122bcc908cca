/*
 * Cell type of RefreshableGrid, refreshed when made and at each round start.
 */
package targeting;

public interface RefreshableEntry extends Refreshable {
}
