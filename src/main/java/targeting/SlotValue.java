/*
 * Mutable holder whose value starts as WilsonInterval.UNIT.
 */
package targeting;

final class SlotValue {
    WilsonInterval value = WilsonInterval.UNIT;
}
