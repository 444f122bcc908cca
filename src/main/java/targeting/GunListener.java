/*
 * Combines gun-control handling and painting into one listener type.
 */
package targeting;

public interface GunListener extends GunControlListener, Paintable {
}
