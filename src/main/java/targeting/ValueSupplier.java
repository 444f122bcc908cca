/*
 * Yields one value on each call; FieldDumper asks for one per listed field.
 */
package targeting;

public interface ValueSupplier {
	Object supply();
}
