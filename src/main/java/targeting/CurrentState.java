package targeting;

/**
 * MovementState subtype; PositionSnapshot compares equal with any object of this type.
 */
public interface CurrentState extends MovementState {
}
