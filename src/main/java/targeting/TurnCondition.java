package targeting;

import robocode.Condition;

/**Helper class that always returns true.
 *总是返回 true 的辅助类。
 *
 * */
final class TurnCondition extends Condition {
    /**
     * Creates the condition with priority 9.
     * 以优先级9创建条件。
     */
    TurnCondition() { super(TurnCondition.class.getSimpleName(), 9); }
    /**
     * Always true, so the condition fires on every evaluation.
     */
    public final boolean test() { return true; }
}
