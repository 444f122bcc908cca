/*
 * Callbacks for waves added to or removed from a wave manager.
 */
package targeting;

public interface WaveSink {
    void onAdd(Object wave);

    void onRemove(Object wave);
}
