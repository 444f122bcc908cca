/*
 * Exposes the logger from LoggerHolder through one static field.
 */
package targeting;

public final class Log {
	public static final Logger logger;

	static {
		logger = LoggerHolder.LOGGER;
	}
}
