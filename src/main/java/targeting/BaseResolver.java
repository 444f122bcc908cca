/*
 * Marks path resolvers as a common base type; it adds no methods.
 */
package targeting;

public interface BaseResolver extends PathResolver {
}
