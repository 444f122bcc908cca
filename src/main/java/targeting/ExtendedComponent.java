/*
 * Marker subtype of Component that adds no members of its own.
 */
package targeting;

public interface ExtendedComponent extends Component {
}
