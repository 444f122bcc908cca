/*
 * Renders itself through FieldDumper; it has no fields of its own, so it prints {}.
 */
package targeting;

public final class DumpView {

	@Override
	public final String toString() {
		return FieldDumper.dumpWith(this, null);
	}
}
