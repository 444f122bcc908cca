package targeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Wave surfer: searches a path with the configured policy, moves along it and paints it.
 * 波冲浪者：用配置的策略搜索路径，沿路径移动并绘制。
 */
public final class SurfingStrategy implements RoundAdapter, DangerSource {
    private final BattleField context;
    private final SnapshotView self;

    private final Problem problem;
    private final PolicyFactory policyFactory;

    private SearchNode surfNode;

    public SurfingStrategy(BattleField context, Problem problem, PolicyFactory policyFactory) {
        this.context = context;
        this.self = context.snapshot();
        this.problem = problem;
        this.policyFactory = policyFactory;
    }

    @Override public final void onRoundStart() { surfNode = null; }
    /**
     * Plans and follows the surf path for this tick.
     * 规划并沿冲浪路径移动本回合。
     */
    @Override public final void onGunControl(GunControl moveContext) {
        // Warm up the search once, on the first tick of the first round
        if ((context.getRoundNum() == 0) && (context.getTime() == 0)) {
            long start = System.nanoTime();
            // The warm-up searches are not timed, so they don't flood the profile queues.
            ProfileNode.disable();
            for (int i = 0; i < 500; ++i) {
                buildTree(searchRoot(), policyFactory.listPolicies(true), true);
            }
            ProfileNode.enable();
            Log.logger.trace("Surf warm up takes {}ms", (System.nanoTime() - start) / 1e6);
        }
        Profiler.startTimer(getClass());
        try {
            ProfileNode.enter("Surf"); try {
                // A new path is planned only when the problem reports done; otherwise the previous
                // surfNode keeps being followed.
                if (problem.isDone()) {
                    List trackers = policyFactory.listPolicies(false);
                    if (!trackers.isEmpty()) {
                        problem.setup((WaveGeometry) trackers.get(0));
                        if (trackers.size() > 1) {
                            trackers.get(1);
                        }
                    } else {
                        // With no policies the problem is set up with null, and the duel check below
                        // may bypass the search.
                        problem.setup(null);
                    }
                    // In a duel without waves, once the current view is down to 0.1, ArcResolver moves instead
                    ValueSnapshot enemy;
                    // Requires a duel, no policies, a current view, and at most 0.1 energy left;
                    // any failing condition falls through to a normal search.
                    if (context.isDuel() && trackers.isEmpty() && ((enemy = context.currentView()) != null) && (enemy.energy() <= 0.1)) {
                        new ArcResolver(context.getModel()).resolve(self, enemy.getPosition()).writeTo(moveContext);
                        return;
                    }
                    // surfNode may be null if the search yields no node, in which case nothing
                    // moves this tick.
                    surfNode = buildTree(searchRoot(), trackers, false);
                }
                if (surfNode != null) {
                    problem.evaluate(surfNode.firstLevel().input, self.state()).writeTo(moveContext);
                }
            } finally {
                ProfileNode.exit();
            }
        } finally {
            Profiler.stopTimer(getClass());
        }
    }

    /**
     * Builds a search tree for the given root state.
     * 为给定根状态构建搜索树。
     */
    private SearchNode buildTree(Object state, List policies, boolean warmupOnly) {
        ProfileNode.enter("prepare"); Policy policy; SearchNode root; try {
            policy = policyFactory.create(warmupOnly, policies);
            // Hand the shared target evaluator, if one is set, to the policy
            Supplier supplier;
            TargetEvaluator evaluator;
            // Configures the policy only when the shared supplier exists and yields a non-null
            // evaluator.
            if ((evaluator = (supplier = SharedState.supplier) == null ? null : (TargetEvaluator) supplier.get()) != null) { policy.configure(evaluator); }
            root = new SearchNode(problem, policy, self.state(), state);
        } finally {
            ProfileNode.exit();
        }
        SearchIterator search = new TreeSearch(root);
        // Run the search, profiled under the policy's class name
        ProfileNode.enter("nodes"); SearchNode first; try {
            ProfileNode.enter(policy.getClass().getSimpleName()); try {
                // Only the first node the search yields is kept.
                first = (SearchNode) search.nextNode();
            } finally {
                ProfileNode.exit();
            }
        } finally {
            ProfileNode.exit();
        }
        return first;
    }

    /**
     * Returns the root state for the next search: expanded from the last result, or the problem's root.
     * 返回下一次搜索的根状态：由上次结果展开，或取搜索问题的根。
     */
    private Object searchRoot() {
        // Continues from the previously chosen first step so consecutive searches chain; after a
        // round start it restarts from the problem's root.
        if (surfNode != null) {
            return problem.apply(surfNode.firstLevel().input);
        } else {
            return problem.getRoot();
        }
    }

    /**
     * Returns the points along the best surf path.
     * 返回沿最佳冲浪路径的点。
     */
    @Override public final Iterator points() {
        if (surfNode == null) { return Iterators.emptyIterator(); }
        ArrayList list = new ArrayList();
        SearchNode n;
        // Walks toward the root but stops before it, so the root itself contributes no points;
        // reversing then yields root-to-leaf order.
        for (n = surfNode; n.parent != null; n = (SearchNode) n.parent) {
            list.add(n.parent == null ? Iterators.emptyIterator() : new NodeIterator(n));
        }
        Collections.reverse(list);
        return Iterators.flatten(list.iterator());
    }

    @Override public final void paint(ShapeRenderer graphics) {
        if (surfNode != null) { surfNode.paintPath(graphics, context.getTime()); }
    }
}
