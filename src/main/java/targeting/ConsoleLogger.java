/*
 * Prints each message on its own line to standard output; the level is not used.
 */
package targeting;

final class ConsoleLogger extends AbstractLogger {

	@Override
	protected final void write(final int level, final String message) {
		System.out.println(message);
	}
}
