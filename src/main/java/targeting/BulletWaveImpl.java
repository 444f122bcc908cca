/*
 * Holds one detected fire interval built by BulletTracker from an opponent's energy comparison.
 * Its private fields are set only in the constructor and the getters return them as stored;
 * getCount returns the opponent index.
 */
package targeting;

public final class BulletWaveImpl implements BulletWave {
    private int index;
    private double energyChange;
    private long startTime;
    private long endTime;
    private double energy;
    private AimInfo source;

    BulletWaveImpl(
        int index, double energyChange, long startTime, long endTime, double energy, AimInfo source) {
        this.index = index;
        this.energyChange = energyChange;
        this.startTime = startTime;
        this.endTime = endTime;
        this.energy = energy;
        this.source = source;
    }

    @Override
    public final int getCount() {
        return index;
    }

    @Override
    public final double getEnergyChange() {
        return energyChange;
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final double getEnergy() {
        return energy;
    }

    @Override
    public final AimInfo getSource() {
        return source;
    }

    @Override
    public final String toString() {
        // The text comes from FieldDumper.dump over this object.
        return FieldDumper.dump(this);
    }
}
