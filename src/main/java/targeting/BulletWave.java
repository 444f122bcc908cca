package targeting;

/**
 * Fire interval for one owner, with the owner's signed energy change over it and its energy.
 */
public interface BulletWave extends Countable {
    @Override
    int getCount();

    double getEnergyChange();

    default double getEnergyDrop() {
        // Reports the energy change with its sign flipped.
        return -getEnergyChange();
    }

    long getStartTime();

    long getEndTime();

    double getEnergy();

    AimInfo getSource();
}
