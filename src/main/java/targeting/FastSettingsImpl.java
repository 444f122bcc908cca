/*
 * Concrete fast settings with a size fixed at construction; DEFAULT has size zero.
 */
package targeting;

public final class FastSettingsImpl extends SettingsBase implements FastSettings {
    public static final FastSettings DEFAULT = new FastSettingsImpl(0);

    public FastSettingsImpl(int size) {
        super(size);
    }
}
