/*
 * Logging contract with plain-message calls and pattern calls taking one to four arguments. debug
 * stops at three arguments, and trace has only the one-argument form.
 */
package targeting;

public interface Logger {
	void info(String message);

	void warn(String message);

	void debug(String message);

	void info(String pattern, Object arg1);

	void warn(String pattern, Object arg1);

	void debug(String pattern, Object arg1);

	void trace(String pattern, Object arg1);

	void info(String pattern, Object arg1, Object arg2);

	void warn(String pattern, Object arg1, Object arg2);

	void debug(String pattern, Object arg1, Object arg2);

	void info(String pattern, Object arg1, Object arg2, Object arg3);

	void warn(String pattern, Object arg1, Object arg2, Object arg3);

	void debug(String pattern, Object arg1, Object arg2, Object arg3);

	void info(String pattern, Object arg1, Object arg2, Object arg3, Object arg4);

	void warn(String pattern, Object arg1, Object arg2, Object arg3, Object arg4);

	/**
	 * Logs the throwable's toString at info level, then prints its stack trace to standard error.
	 */
	default void logException(final Throwable e) {
		this.info("uncaught {}", e.toString());
		e.printStackTrace();
	}
}
