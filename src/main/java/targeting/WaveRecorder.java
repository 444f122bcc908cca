package targeting;

/**
 * An update bound to one wave, applied to a model as the wave passes (at a time) or when it hits.
 */
public interface WaveRecorder {
    void recordAtTime(WaveModel model, double value, long time);

    void applyUpdate(WaveModel model, double value);
}
