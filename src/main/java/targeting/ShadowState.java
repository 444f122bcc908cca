/*
 * Keeps a last value and that value times the bounds count; copies serve as next steps.
 */
package targeting;

public final class ShadowState implements Stepper {
    private double lastValue;
    private double accumulated;

    public final void reset() {
        this.lastValue = this.accumulated = 0.0;
    }

    public final void accept(ProfileBounds bounds, double value) {
        this.lastValue = value;
        // Overwrites rather than adds: value 0.5 with count 3 stores 1.5, and scaled then gives
        // 4.5.
        this.accumulated = value * (double)bounds.count;
    }

    public final double scaled(ProfileBounds bounds) {
        return this.accumulated * (double)bounds.count;
    }

    public final ShadowState copy() {
        ShadowState result;
        (result = new ShadowState()).lastValue = this.lastValue;
        result.accumulated = this.accumulated;
        return result;
    }

    @Override
    public final Stepper nextStep() {
        return this.copy();
    }
}
