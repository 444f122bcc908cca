/*
 * Singleton no-op Component whose gun-control hook only logs that it ran. It is obtained through
 * NIL, since the constructor is private.
 */
package targeting;

public final class NilComponent implements Component {
    public static final Component NIL = new NilComponent();

    private NilComponent() {
    }

    public final void onGunControl(GunControl control) {
        Log.logger.info("NilComponent executed");
    }

    public final void update() {
    }

    public final void cleanup() {
    }

}
