/*
 * Best-first search over Nodes, with a frontier heap keyed by each node's priority; the root
 * enters with priority 0.
 */
package targeting;

public final class TreeSearch implements SearchIterator {
    private final HeapApi frontier = new BinaryMinHeap();

    public TreeSearch(Node root) {
        this.frontier.add(root, 0.0D);
    }

    public final boolean hasNext() {
        return !this.frontier.isEmpty();
    }

    /**
     * Pops nodes until a goal appears, adding each non-goal's children to the frontier. Each call
     * resumes from whatever frontier remains, and an empty frontier throws IllegalStateException.
     */
    public final Node nextNode() {
        while (!this.frontier.isEmpty()) {
            Node node = (Node) this.frontier.peekValue();
            this.frontier.removeTop();

            if (node.isGoal()) {
                return node;
            }

            for (Object o : node.children()) {
                this.frontier.add((Node) o, ((Node) o).priority());
            }

        }

        throw new IllegalStateException(SearchIterator.class.getSimpleName() + ".next returns null");
    }

    public final Object next() {
        return this.nextNode();
    }
}
