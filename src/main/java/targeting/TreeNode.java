/*
 * Base tree node that records its parent, its depth (root 0, each child one deeper) and its index
 * among its siblings.
 */
package targeting;

public abstract class TreeNode implements Node {
    public final TreeNode parent;
    protected final int depth;
    private int index;

    public TreeNode(TreeNode parent, int index) {
        this.parent = parent;
        if (parent == null) {
            this.depth = 0;
            this.index = index;
        } else {
            this.depth = parent.depth + 1;
            this.index = index;
        }

    }

    @Override
    public String toString() {
        // child indices from this node up to the root, then reversed into root-first order
        MutableIntList path = new IntPath();

        // The root's index is left out. For the second child of the root's first child, the path
        // holds 0 then 1.
        for (TreeNode node = this; node.parent != null; node = node.parent) {
            path.add(node.index);
        }

        path.reverse();
        return Node.class.getSimpleName() + path;
    }
}
