/*
 * Marker for an active-aware wave that adds no members.
 */
package targeting;

public interface LiveWave extends Activatable {
}
