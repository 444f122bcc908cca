/*
 * Assigns robot models to settings by id and chooses the active global settings.
 */
package targeting;

public final class SettingsRegistry {
    public static final MemoFunction factory = new MemoCache(FastSettingsImpl::new);

    public static void setModel(int id, RobotSnapshot model) {
        // Negative ids are ignored, and id 0 updates the slow default. Any other id's settings
        // receive the model and become current only when the clock reports exactly one other
        // robot; more than one resets current to DEFAULT, and zero leaves it unchanged.
        if (id >= 0) {
            if (id == 0) {
                GlobalState.slowDefault.model = model;
                return;
            }

            FastSettingsImpl settings;
            (settings = (FastSettingsImpl) factory.apply(id)).model = model;
            int others;
            if ((others = GlobalState.clock.getOthers()) == 1) {
                GlobalState.current = settings;
            } else if (others > 1) {
                GlobalState.current = FastSettingsImpl.DEFAULT;
            }
        }

    }

    public static void setDebug(boolean debug) {
        if (GlobalState.debug != debug) {
            GlobalState.debug = debug;
        }

    }
}
