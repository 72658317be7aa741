package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.graph.model.Node;

/**
 * Steps into the group nodes of a run of nodes, one group after the other.
 */
final class GroupItem implements LayoutStep {
    private final LayoutContext context;
    private final List nodes;
    private int next;

    GroupItem(final LayoutContext context, final ArrayList nodes) {
        this.context = context;
        this.nodes = nodes;
    }

    /** Opens a walk through the children of each group; true once every group has one. */
    public boolean isDone() {
        while (next < nodes.size()) {
            final Node n = (Node) nodes.get(next++);
            if (context.hierarchy.isGroupNode(n)) {
                final NodeGrouper children = new NodeGrouper(new LayoutContext(context, n));
                if (!children.isDone()) {
                    context.items.add(children);
                    return false;
                }
            }
        }
        return true;
    }
}
