/*
 * Implements every Logger call on top of one abstract write(level, message) sink. Calls with only
 * a message pass it to write unchanged, so any braces in it stay literal. Calls with one to four
 * arguments first substitute them through TextFormat.format in the private emit overloads. Each
 * public method is final and sends its own fixed level number, which changes with arity as well as
 * with the method name: info sends 2 with no arguments or with two to four, but 1 with one.
 * Subclasses supply only write.
 */
package targeting;

public abstract class AbstractLogger implements Logger {

	@Override
	public final void info(final String message) {
		this.write(2, message);
	}

	@Override
	public final void warn(final String message) {
		this.write(5, message);
	}

	@Override
	public final void debug(final String message) {
		this.write(6, message);
	}

	@Override
	public final void info(final String message, final Object arg1) {
		this.emit(1, message, arg1);
	}

	@Override
	public final void warn(final String message, final Object arg1) {
		this.emit(2, message, arg1);
	}

	@Override
	public final void debug(final String message, final Object arg1) {
		this.emit(3, message, arg1);
	}

	@Override
	public final void trace(final String message, final Object arg1) {
		this.emit(6, message, arg1);
	}

	@Override
	public final void info(final String message, final Object arg1, final Object arg2) {
		this.emit(2, message, arg1, arg2);
	}

	@Override
	public final void warn(final String message, final Object arg1, final Object arg2) {
		this.emit(3, message, arg1, arg2);
	}

	@Override
	public final void debug(final String message, final Object arg1, final Object arg2) {
		this.emit(6, message, arg1, arg2);
	}

	@Override
	public final void info(final String message, final Object arg1, final Object arg2, final Object arg3) {
		this.emit(2, message, arg1, arg2, arg3);
	}

	@Override
	public final void warn(final String message, final Object arg1, final Object arg2, final Object arg3) {
		this.emit(3, message, arg1, arg2, arg3);
	}

	@Override
	public final void debug(final String message, final Object arg1, final Object arg2, final Object arg3) {
		this.emit(6, message, arg1, arg2, arg3);
	}

	@Override
	public final void info(final String message, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
		this.emit(2, message, arg1, arg2, arg3, arg4);
	}

	@Override
	public final void warn(final String message, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
		this.emit(3, message, arg1, arg2, arg3, arg4);
	}

	/**
	 * Formatting is finished before write is called, so a subclass sees only the final text and
	 * never the pattern or the arguments.
	 */
	private void emit(final int level, final CharSequence pattern, final Object arg1) {
		this.write(level, TextFormat.format(pattern, arg1));
	}

	private void emit(final int level, final CharSequence pattern, final Object arg1, final Object arg2) {
		this.write(level, TextFormat.format(pattern, arg1, arg2));
	}

	private void emit(final int level, final CharSequence pattern, final Object arg1, final Object arg2, final Object arg3) {
		this.write(level, TextFormat.format(pattern, arg1, arg2, arg3));
	}

	private void emit(final int level, final CharSequence pattern, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
		this.write(level, TextFormat.format(pattern, arg1, arg2, arg3, arg4));
	}

	/**
	 * Receives the level number fixed by the calling method and the finished message; it is the
	 * only method a subclass has to provide.
	 */
	protected abstract void write(final int level, final String message);
}
