package targeting;

/**
 * Holds shared default settings.
 */
public final class Defaults {
    /**
     * Default targeting mode.
     * 默认瞄准模式。
     */
    static final TargetingMode defaultMode = TargetingMode.CT;

}
