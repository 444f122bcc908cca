/*
 * Robot snapshot that also carries a radial span.
 */
package targeting;

public interface StatusSnapshot extends RobotSnapshot, RadialSpan {
}
