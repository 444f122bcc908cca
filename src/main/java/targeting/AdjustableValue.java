package targeting;

/**
 * Couples a value with a frame whose scale can be changed later; the derived bullet speed is held
 * so it isn't recomputed on every read.
 */
final class AdjustableValue implements Adjustable {
    final ValueSnapshot gun;
    TrackState snapshot;
    final Probe context;
    final Object value;
    double bulletSpeed;

    AdjustableValue(ValueSnapshot gun, TrackState snapshot, Probe context, Object value) {
        this.gun = gun;
        this.snapshot = snapshot;
        this.context = context;
        this.value = value;
        // The cache is filled from the start, so it is valid before setValue is ever called.
        this.bulletSpeed = Tuning.bulletSpeed(snapshot.getBulletPower());
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final void setValue(double newValue) {
        // An unchanged scale leaves the frame, the cache and the context as they are, so repeating
        // the same value costs nothing.
        if (newValue != this.snapshot.getBulletPower()) {
            TrackState s = this.snapshot;
            // The frame is replaced, not mutated, and keeps its count and time.
            this.snapshot = new BulletSnapshot(s.getCount(), s.getTime(), newValue);
            this.bulletSpeed = Tuning.bulletSpeed(this.snapshot.getBulletPower());
            // The context is reset only after the cache is refreshed, so the reset sees the new
            // bullet speed.
            this.context.reset();
        }
    }
}
