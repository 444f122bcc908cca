/*
 * Declares one member, an int count, which both track and sweep states extend.
 */
package targeting;

public interface Countable {
   int getCount();
}
