package targeting;

/**
 * The plain controller marker that createController returns.
 */
public final class DefaultMarker implements Controller {
}
