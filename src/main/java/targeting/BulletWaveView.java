/*
 * Bullet wave that also exposes its heading, active flag and fired time.
 */
package targeting;

public interface BulletWaveView extends Activatable {
    double getHeading();

    @Override
    boolean isActive();

    long getFiredTime();
}
