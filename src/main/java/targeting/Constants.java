/*
 * Declares a final class with no fields or methods.
 */
package targeting;

public final class Constants {
}
