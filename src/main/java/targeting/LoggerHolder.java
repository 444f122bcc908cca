/*
 * Exposes one shared RobotOutputLogger instance as the program-wide Logger.
 */
package targeting;

public final class LoggerHolder {

	public static final Logger LOGGER = new RobotOutputLogger();

}
