/*
 * Value record of one shot: owner index, fire time and bullet power, readable through TrackState.
 * Equality and hashing both go through TrackState helpers, so two snapshots with the same state
 * compare equal and hash alike.
 */
package targeting;

public final class BulletSnapshot implements TimedState, TrackState {
    /**
     * Placeholder shot: owner 0, time 0, power 3.0.
     */
    public static final BulletSnapshot NONE = new BulletSnapshot(0, 0L, 3.0);
    public final int owner;
    public final long time;
    private double power;

    public BulletSnapshot(TrackState state) {
        this(state.getCount(), state.getTime(), state.getBulletPower());
    }

    public BulletSnapshot(int owner, long time, double power) {
        this.owner = owner;
        this.time = time;
        this.power = power;
    }

    @Override
    public final int getCount() {
        return this.owner;
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final double getBulletPower() {
        return this.power;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BulletSnapshot)) {
            return false;
        } else {
            BulletSnapshot other = (BulletSnapshot) o;
            return TrackState.equalState(this, other);
        }
    }

    @Override
    public final int hashCode() {
        return TrackState.hashState(this);
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
