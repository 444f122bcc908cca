/*
 * Read-only view of a bullet's power and heading, with no timing.
 */
package targeting;

public interface BulletStats {
    double getPower();

    double getHeading();
}
