package targeting;

/**
 * Fire interval for one owner; for the implementation, distance holds the energy drop and speed
 * the enemy's energy.
 */
public interface BulletWave extends Countable {
    @Override
    int getCount();

    double getDistance();

    default double getReverseDistance() {
        // Reports the distance with its sign flipped.
        return -getDistance();
    }

    long getStartTime();

    long getEndTime();

    double getSpeed();

    AimInfo getSource();
}
