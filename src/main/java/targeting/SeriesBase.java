/*
 * Marker interface for sized series; it adds no methods.
 */
package targeting;

public interface SeriesBase extends SizedCollection {
}
