/*
 * Holds one angle value; SegmentedGun stores each gun's rank in it.
 */
package targeting;

final class AimResult {
    final double angle;

    AimResult(double angle) {
        this.angle = angle;
    }
}
