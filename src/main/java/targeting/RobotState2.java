package targeting;

/**
 * Robot snapshot that also exposes a radial span.
 */
public interface RobotState2 extends RobotSnapshot, RadialSpan {
}
