/*
 * Danger policy defaults: danger 3 for every enemy, no target or hit-rate tracking, the unit
 * interval, and surfing off.
 */
package targeting;

public interface DangerModel {
    default void setTarget(ValueSlot target) {
    }

    default double getDanger(int enemy) {
        return 3;
    }

    default void setHitRateInterval(WilsonInterval hitRateInterval) {
    }

    default WilsonInterval getHitRateInterval() {
        return WilsonInterval.UNIT;
    }

    default boolean isSurfing() {
        return false;
    }
}
