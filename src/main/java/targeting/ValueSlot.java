/*
 * Get-and-set access to one WilsonInterval.
 */
package targeting;

public interface ValueSlot {
    void setValue(WilsonInterval value);

    WilsonInterval getValue();
}
