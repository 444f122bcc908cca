/*
 * Writes to the shared data log: each call opens a fresh lease from DataStoreHolder.DATA_STORE,
 * prints through it, and releases it in finally even if printing throws.
 */
package targeting;

import java.io.PrintStream;
import java.util.function.Consumer;

public final class LogUtils {

	public static void log(final String message) {
		final StreamLease lease = DataStoreHolder.DATA_STORE.openSession();
		final PrintStream stream = lease.getStream();
		try {
			stream.println(message);
		} finally {
			lease.release();
		}
	}

	public static void logWith(final Consumer<PrintStream> printer) {
		final StreamLease lease = DataStoreHolder.DATA_STORE.openSession();
		final PrintStream stream = lease.getStream();
		try {
			printer.accept(stream);
		} finally {
			lease.release();
		}
	}

}
