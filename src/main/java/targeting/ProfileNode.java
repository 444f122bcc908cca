/*
 * Times nested code sections as a tree of named nodes. enter moves current to a child with the
 * given name, creating that child on first use, and stamps its start time. exit records the
 * elapsed milliseconds in that node's sample queue and moves current back to the parent. flush and
 * print require every enter to be matched by an exit; they fold the queued samples into each
 * node's statistics, and print then writes an indented report.
 */
package targeting;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProfileNode {
	private static final ProfileNode root;
	private static ProfileNode current;
	/**
	 * Both enter and exit return early while this flag is set, so switching it between a matching
	 * pair leaves current on an unexpected node.
	 */
	private static boolean disabled;

	static {
		root = new ProfileNode("(root)", null);
		current = root;
		disabled = false;
	}

	private final Map<String, ProfileNode> children = new LinkedHashMap<>();
	private final String name;
	private final ProfileNode parent;
	private final ProfileNodeStats stats = new ProfileNodeStats();
	private long startNanos;

	private ProfileNode(final String name, final ProfileNode parent) {
		this.startNanos = -1L;
		this.name = name;
		this.parent = parent;
	}

	// folds the queued timings into the running statistics of this node and all below it
	private void flushSamples(final int level) {
		// Level 0 is the root, which never receives samples, so folding starts with its children.
		if (level > 0) {
			final ProfileNodeStats stats = this.stats;
			while (!stats.samples.isEmpty()) {
				final double value = stats.samples.take();
				final long count = stats.count + 1L;
				stats.count = count;
				final double d = value - stats.mean;
				stats.mean = d / count + stats.mean;
				stats.sumSquaredDiffs += d * (value - stats.mean);
				if (value > stats.maxValue) {
					stats.maxValue = value;
				}
				// lowerHalf is a max-heap of the smaller values and upperHalf a min-heap of the
				// larger ones. Rebalancing keeps their sizes within one of each other, so their
				// tops give the median.
				if (stats.lowerHalf.isEmpty() || stats.upperHalf.isEmpty() || value <= stats.upperHalf.peek()) {
					stats.lowerHalf.push(value);
					while (stats.lowerHalf.size() - stats.upperHalf.size() > 1) {
						stats.upperHalf.push(stats.lowerHalf.poll());
					}
				}
				else {
					stats.upperHalf.push(value);
					while (stats.upperHalf.size() - stats.lowerHalf.size() > 1) {
						stats.lowerHalf.push(stats.upperHalf.poll());
					}
				}
				// The low tail is trimmed to at most ceil(0.95·count) values (19 of 20, for
				// example), so its top tracks the 95th percentile.
				final long target = (long)Math.ceil(0.95 * stats.count);
				if (stats.lowTail.isEmpty() || stats.highTail.isEmpty() || value <= stats.highTail.peek()) {
					stats.lowTail.push(value);
					while (!stats.lowTail.isEmpty() && stats.lowTail.size() > target) {
						stats.highTail.push(stats.lowTail.poll());
					}
				}
				else {
					stats.highTail.push(value);
					while (!stats.highTail.isEmpty() && stats.highTail.size() > stats.count - target) {
						stats.lowTail.push(stats.highTail.poll());
					}
				}
			}
		}
		final int indentLevel = level + 1;
		this.children.forEach(
			(k, child) -> child.flushSamples(indentLevel)
		);
	}

	private void appendReport(final int indentLevel, final StringBuilder accumulator) {
		if (indentLevel > 0) {
			// Each depth adds two spaces. The root at depth 0 prints no line, so its children
			// start with two spaces.
			for (int depth = 0; depth < indentLevel; ++depth) {
				accumulator.append(' ');
				accumulator.append(' ');
			}
			accumulator.append("- ");
			accumulator.append(this.name);
			accumulator.append(": ");
			accumulator.append(this.stats);
			accumulator.append('\n');
		}
		final int childLevel = indentLevel + 1;
		this.children.forEach(
			(name, child) -> child.appendReport(childLevel, accumulator)
		);
	}

	@Override
	public final String toString() {
		return ProfileNode.class.getSimpleName() + "(" + this.name + ")";
	}

	public static void disable() {
		disabled = true;
	}

	public static void enable() {
		disabled = false;
	}

	public static void enter(final String name) {
		if (disabled) {
			return;
		}
		final ProfileNode parent = ProfileNode.current;
		ProfileNode.current = parent.children.computeIfAbsent(
			name,
			k -> new ProfileNode(k, parent)
		);
		ProfileNode.current.startNanos = System.nanoTime();
	}

	public static void exit() {
		final long t1 = System.nanoTime();
		if (disabled) {
			return;
		}
		final ProfileNode subject = ProfileNode.current;
		// A node not opened by enter still holds −1, so an exit without a matching enter throws.
		if (subject.startNanos == -1L) {
			throw new IllegalStateException("t0 == -1");
		}
		final ProfileNodeStats stats = subject.stats;
		// Converts nanoseconds to milliseconds: 2,500,000 ns becomes 2.5.
		final double value = (t1 - subject.startNanos) / 1000000.0;
		if (!stats.samples.offer(value)) {
			Log.logger.info("queue full, new value discarded");
		}
		subject.startNanos = -1L;
		ProfileNode.current = ProfileNode.current.parent;
	}

	public static void flush() {
		if (ProfileNode.current != root) {
			throw new IllegalStateException("Unexpected " + ProfileNode.current);
		}
		root.flushSamples(0);
	}

	public static void print(final PrintStream stream) {
		flush();
		stream.println(ProfileNode.class.getSimpleName());
		final StringBuilder accumulator = new StringBuilder();
		root.appendReport(0, accumulator);
		stream.println(accumulator);
	}
}
