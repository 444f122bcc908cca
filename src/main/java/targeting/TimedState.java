package targeting;

/**
 * A state tied to the point in time returned by {@link #getTime()}.
 */
public interface TimedState extends Timed {
}
