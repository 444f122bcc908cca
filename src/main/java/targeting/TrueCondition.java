/*
 * A robocode Condition at priority 4 whose test always returns true.
 */
package targeting;

import robocode.Condition;

final class TrueCondition extends Condition {

    TrueCondition() {
        super(TrueCondition.class.getSimpleName(), 4);
    }

    public final boolean test() {
        return true;
    }
}
