package targeting;

/**
 * Notified before each gun command.
 */
public interface RoundTickHandler extends Listener {

    /**
     * Called before each gun command is forwarded.
     */
    void onTick();

}
