/*
 * Slow settings variant whose size is always zero.
 */
package targeting;

public final class SlowSettingsImpl extends SettingsBase implements SlowSettings {
    public SlowSettingsImpl() {
        super(0);
    }
}
