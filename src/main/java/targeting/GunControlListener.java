package targeting;

/**
 * Gun-control consumer hooks.
 */
public interface GunControlListener {

    /**
     * Receives the gun control to use.
     */
    void onGunControl(GunControl gun);

}
