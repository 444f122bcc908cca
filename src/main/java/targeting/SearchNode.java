/*
 * Node of the movement search tree. Each child holds one input from Problem.expand, simulated from
 * this node's state until its policy accepts or 150 steps pass, and keeps the resulting state, its
 * policy and its step count for NodeIterator to replay. Depth two counts as a goal, so only the
 * root and depth-one nodes are ever expanded.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

final class SearchNode extends TreeNode {
    final Problem problem;
    private final Policy policy;
    final MovementState state;
    final Object input;
    final int steps;
    private static boolean assertionsDisabled;

    static {
        // Records whether assertions are off, so the check in firstLevel is skipped when they are.
        assertionsDisabled = !SearchNode.class.desiredAssertionStatus();
        new Color(128, 128, 128, 128);
        new Color(0, 128, 255, 255);
    }

    SearchNode(Problem problem, Policy policy, MovementState state, Object input) {
        this(null, -1, problem, policy, state, input, 0);
    }

    private SearchNode(SearchNode parent, int i, Problem problem, Policy policy, MovementState state, Object input, int steps) {
        super(parent, i);
        this.problem = problem;
        this.policy = policy;
        this.state = state;
        this.input = input;
        this.steps = steps;
    }

    @Override
    public final boolean isGoal() {
        // The root is depth 0, so a goal is a grandchild of the root or deeper.
        return this.depth >= 2;
    }

    @Override
    public final double priority() {
        return this.policy.getScore();
    }

    @Override
    public final Iterable children() {
        List list = new ArrayList();
        Iterable inputs = this.problem.expand(this.state, this.input, this.depth);
        int i = 0;

        for (Object o : inputs) {
            list.add(this.createChild(o, i++));
        }

        return list;
    }

    private SearchNode createChild(Object o, int i) {
        MovementState state = this.state;
        Integrator integrator = new MotionPlain(state);
        // The child's policy is derived from this node's state before the simulation runs, and it
        // is the one stored with the child.
        Policy policy = this.policy.forState(state);
        int steps = 0;
        Point scratch = new Point();

        // Evaluates the chosen input against whatever motion it receives, reusing one scratch
        // Point for the whole simulation.
        Mapping mapping = motion -> this.problem.evaluate(o, (MotionState) motion, scratch);
        Vector3 displacement;
        // simulate until the policy accepts, capped at 150 steps
        do {
            ++steps;
            displacement = (Vector3) mapping.apply(integrator);
            integrator.advance(displacement);
        } while (!policy.accept(integrator, displacement, mapping) && steps < 150);

        if (steps >= 150) {
            Log.logger.warn("evaluate takes {}", steps);
        }

        // The child's state is built from the integrator after the loop, so grandchildren start
        // from where this simulation stopped.
        return new SearchNode(this, i, this.problem, policy, new PositionSnapshot(integrator), o, steps);
    }

    /**
     * Climbs to the depth-one ancestor on this node's path. A depth-one node returns itself, and
     * the root throws.
     */
    final SearchNode firstLevel() {
        SearchNode parent = this;
        if (this.parent == null) {
            throw new IllegalStateException("firstLevel called on root");
        } else {
            while (parent.parent.parent != null) {
                parent = (SearchNode) parent.parent;
                if (!assertionsDisabled && parent.parent == null) {
                    throw new AssertionError();
                }
            }

            return parent;
        }
    }

    public final void paintPath(ShapeRenderer g, long time) {
        // Walks from this node up to, but not including, the root, painting each level's input and
        // policy. Depth one is green, depth two white and deeper levels magenta.
        for (SearchNode current = this; current.parent != null; current = (SearchNode) current.parent) {
            g.setColor(current.depth == 1 ? Color.GREEN : (current.depth == 2 ? Color.WHITE : Color.MAGENTA));
            if (current.input instanceof Paintable) {
                ((Paintable) current.input).paint(g);
            }

            if (current.policy instanceof TimedPainter) {
                ((TimedPainter) current.policy).paint(g, time);
            } else if (current.policy instanceof Paintable) {
                ((Paintable) current.policy).paint(g);
            }
        }

    }
}
