/*
 * Declares no members of its own beyond those of SizedCollection.
 */
package targeting;

public interface BitSetBase extends SizedCollection {
}
