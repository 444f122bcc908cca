package targeting;

import robocode.Condition;

/**
 * Always-true condition with priority 11.
 */
final class TrueCondition2 extends Condition {
    TrueCondition2() {
        super(TrueCondition2.class.getSimpleName(), 11);
    }

    @Override
    public final boolean test() {
        return true;
    }
}
