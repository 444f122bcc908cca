/*
 * Shared settings state: a fixed size plus a mode and a model, which start as RobotTracker.NONE
 * and StateSnapshot.NONE and can be replaced later.
 */
package targeting;

public abstract class SettingsBase implements Settings {
    private final int size;
    public ValueSnapshot mode;
    /**
     * Package-private so SettingsRegistry can replace the model in place.
     */
    RobotSnapshot model;

    protected SettingsBase(int size) {
        this.mode = RobotTracker.NONE;
        this.model = StateSnapshot.NONE;
        this.size = size;
    }

    public final int getSize() {
        return this.size;
    }

    public final ValueSnapshot getMode() {
        return this.mode;
    }

    public final RobotSnapshot getModel() {
        return this.model;
    }

    public final String toString() {
        return this.getClass().getSimpleName() + "#" + this.size + "{" + this.model + "}";
    }
}
