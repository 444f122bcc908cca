package targeting;

/**
 * Targeting modes.
 * 瞄准模式。
 * @see Defaults#defaultMode
 */
public enum TargetingMode {
    /**
     * NONE is the first constant, so its ordinal is 0.
     */
    NONE,
    HOT,
    CT,
    CT_WALL,
    CT_MAX_RISK,
    CT_ACC,
    LT,
    LT_SIMPLE,
    LT_SIMPLE2;
}
