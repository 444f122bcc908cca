/*
 * Declares an interface with no members, so any type can implement it without providing anything.
 */
package targeting;

public interface Controller
{
}
