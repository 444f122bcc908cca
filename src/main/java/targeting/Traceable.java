/*
 * A Listener subtype that declares no members of its own.
 */
package targeting;

public interface Traceable extends Listener {
}
