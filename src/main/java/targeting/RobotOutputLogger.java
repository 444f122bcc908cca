/*
 * Prints every message and uncaught exception to standard output, prefixed with the robot's
 * current time, or -1 before robotPeer is set. Level-1 messages and exceptions also go to the
 * data-file log and share one budget of ten writes; the eleventh request writes a single "log
 * throttled" line instead.
 */
package targeting;

import java.io.PrintStream;

import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public final class RobotOutputLogger extends AbstractLogger {

	public IAdvancedRobotPeer robotPeer;
	private int logCount = 0;

	private boolean shouldLog() {
		final int count = logCount++;
		if (count == 10) {
			LogUtils.log("log throttled");
		}
		return count < 10;
	}

	@Override
	public final void write(int level, String message) {
		printTime();
		System.out.println(message);
		// level is checked first, so messages of other levels never use up the budget.
		if ((level == 1) && shouldLog()) {
			LogUtils.log(message);
		}
	}

	private void printTime() {
		if (robotPeer != null) {
			System.out.print(robotPeer.getTime() + " ");
		} else {
			System.out.print("-1 ");
		}
	}

	@Override
	public final void logException(Throwable throwable) {
		printTime();
		System.out.println("uncaught " + throwable.toString());
		throwable.printStackTrace(System.out);

		if (shouldLog()) {
			final StreamLease lease = DataStoreHolder.DATA_STORE.openSession();
			final PrintStream stream = lease.getStream();
			try {
				throwable.printStackTrace(stream);
			} catch (Throwable printFailure) {
				printFailure.printStackTrace(System.out);
			} finally {
				lease.release();
			}
		}
	}

}
