/*
 * Robocode Condition, named after this class with priority 6, whose test always passes.
 */
package targeting;

import robocode.Condition;

final class AlwaysTrueCondition extends Condition {
    AlwaysTrueCondition() {
        super(AlwaysTrueCondition.class.getSimpleName(), 6);
    }

    public final boolean test() {
        return true;
    }
}
