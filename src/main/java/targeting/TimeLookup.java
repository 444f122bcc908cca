/*
 * Gives a tick for an opponent index; DangerMap answers with its confirmed next fire time.
 */
package targeting;

public interface TimeLookup {
    long getTime(int owner);
}
