/*
 * A Robocode Condition named after its class, with priority 11 and a test that always returns
 * true.
 */
package targeting;

import robocode.Condition;

final class RoundStartCondition extends Condition {
    RoundStartCondition() {
        super(RoundStartCondition.class.getSimpleName(), 11);
    }

    @Override
    public final boolean test() {
        return true;
    }
}
