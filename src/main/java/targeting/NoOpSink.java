/*
 * Wave sink that ignores every add and remove callback.
 */
package targeting;

final class NoOpSink implements WaveSink {
    @Override
    public final void onRemove(Object object) {
    }

    @Override
    public final void onAdd(Object object) {
    }
}
