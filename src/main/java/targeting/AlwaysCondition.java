/*
 * Robocode condition named after its class, created with priority 69, whose test returns true on
 * every call.
 */
package targeting;

import robocode.Condition;

final class AlwaysCondition extends Condition {

    AlwaysCondition() {
        super(AlwaysCondition.class.getSimpleName(), 69);
    }

    public final boolean test() {
        return true;
    }

}
