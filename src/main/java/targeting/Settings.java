/*
 * Settings with a size, mode and model; the view defaults to the model's position.
 */
package targeting;

public interface Settings {
    int getSize();

    ValueSnapshot getMode();

    RobotSnapshot getModel();

    default Vec2 getView() {
        return this.getModel().getPosition();
    }
}
