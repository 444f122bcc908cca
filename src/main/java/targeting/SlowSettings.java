/*
 * Marker subtype of Settings that adds no members.
 */
package targeting;

public interface SlowSettings extends Settings {
}
