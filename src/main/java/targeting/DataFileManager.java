/*
 * Opens an append-mode gzip log file in the robot's data directory and wraps it in a StreamLease.
 * Until a call finds or frees enough data quota, each call checks the quota again and deletes
 * random files when it is short; once a check passes, later calls skip it. Any failure, including
 * any Throwable, yields a no-argument StreamLease.
 */
package targeting;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.GZIPOutputStream;

import robocode.RobocodeFileOutputStream;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public final class DataFileManager {

	private boolean quotaChecked = false;
	private boolean quotaCleared = false;
	public IAdvancedRobotPeer robotPeer;
	public final LinkedHashSet entries = new LinkedHashSet<>();

	DataFileManager() {
	}

	public final StreamLease openSession() {
		// robotPeer must be assigned before use; until then every call returns a no-argument
		// lease.
		if (this.robotPeer == null) {
			System.out.println("Not inited");
			return new StreamLease();
		}
		try {
			final long quota = this.robotPeer.getDataQuotaAvailable();
			final File dir = this.robotPeer.getDataDirectory();
			System.out.println(dir);
			if (!this.quotaChecked) {
				boolean success = true;
				long available = quota;
				if (quota < 25000) {
					// delete random files until enough space is free
					do {
						final File[] files = dir.listFiles();
						if (files == null) {
							success = false;
							break;
						}
						final int len = files.length;
						if (len <= 0) {
							success = false;
							break;
						}
						// nextDouble is below 1, so the index falls in 0..len-1; Math.min also
						// clamps it to len-1.
						final File file = files[Math.min((int) (ThreadLocalRandom.current().nextDouble() * len), len - 1)];
						if (file == null) {
							success = false;
							break;
						}
						final long size = file.length();
						if (!file.delete()) {
							success = false;
							break;
						}
						available += size;
					} while (available < 25000);

					if (success) {
						this.quotaCleared = true;
						System.out.println("QUOTA CLEARED");
					}
				}
				if (!success) {
					System.out.println("unable to ensure quota");
					return new StreamLease();
				}
			}
			this.quotaChecked = true;
			// quota is the value read before any deletion. For example, 10000 fails the 12500
			// threshold, but it passes the 2500 threshold once files have been cleared.
			if((this.quotaCleared && (quota >= 2500)) || (!this.quotaCleared && (quota >= 12500))) {
				final IAdvancedRobotPeer peer = this.robotPeer;
				// A name with exactly two whitespace-separated tokens uses the second, with
				// non-word characters turned into underscores: "a.B 1.2" gives "1_2.log.gzip". Any
				// other name uses "unknown".
				String baseName = peer.getName().split("\\s").length == 2 ? peer.getName().split("\\s")[1] : "unknown";
				File file = peer.getDataFile(baseName.replaceAll("\\W", "_") + ".log.gzip");
				RobocodeFileOutputStream out = new RobocodeFileOutputStream(file.getPath(), true);
				GZIPOutputStream gout = new GZIPOutputStream(out);
				return new StreamLease(gout, this.robotPeer.getRoundNum(), this.robotPeer.getTime(), entries);
			}
			System.out.println("quota still insufficient");
			return new StreamLease();
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			return new StreamLease();
		}
	}

}
