package targeting;

/**
 * Handler whose default ignores wave events.
 */
public interface WaveEventHandler {
    default void onWaveEvent(WaveEvent event) {}
}
