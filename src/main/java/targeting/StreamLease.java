package targeting;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.LinkedHashSet;
import java.util.zip.GZIPOutputStream;

/**
 * One session on the gzip data log, opened with a header of the round, the time and the robot
 * names seen; the empty lease discards what is written.
 */
public final class StreamLease {
    private final PrintStream stream;

    StreamLease() {
        // Writes are discarded here, so callers need not check whether a real log exists.
        this.stream = new PrintStream(OutputStream.nullOutputStream());
    }

    /**
     * The lease owns out, and release closes it.
     */
    StreamLease(GZIPOutputStream out, int roundNum, long time, LinkedHashSet names) {
        this.stream = new PrintStream(out);
        // Example header: "round 2 time 10 [sample.Crazy]"; the names appear in insertion order.
        this.stream.println("round " + roundNum + " time " + time + " " + names);
    }

    public final PrintStream getStream() {
        return stream;
    }

    /**
     * Closing finishes the gzip member and closes the file; PrintStream keeps any I/O error to
     * itself.
     */
    public final void release() {
        stream.close();
    }
}
