package app.graph.group;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.graph.model.BaseGraph;
import app.graph.model.Node;
import app.graph.view.Graph;

/**
 * The group hierarchy of a graph: which nodes are groups and which group holds a node.
 */
public class NodeFactory {
    private final Map<Node, Node> parents = new HashMap<>();
    private final Set<Node> groups = new HashSet<>();

    /** Creates the hierarchy of graph and attaches it there. */
    public NodeFactory(Graph graph) {
        graph.setNodeFactory(this);
    }

    /** The hierarchy of a view graph, null when it has none or for any other graph. */
    public static NodeFactory forGraph(BaseGraph graph) {
        return graph instanceof Graph ? ((Graph) graph).getNodeFactory() : null;
    }

    public void setGroupNode(Node node, boolean group) {
        if (group) {
            groups.add(node);
        } else {
            groups.remove(node);
        }
    }

    public boolean isGroupNode(Node node) {
        return groups.contains(node);
    }

    /** Puts node into the group parent (null: top level); the parent becomes a group. */
    public void setParentNode(Node node, Node parent) {
        if (parent == null) {
            parents.remove(node);
        } else {
            parents.put(node, parent);
            groups.add(parent);
        }
    }

    /** The group that holds node, null at the top level. */
    public Node getParentNode(Node node) {
        return parents.get(node);
    }

    /** The number of groups around node: 0 at the top level. */
    public int getDepth(Node node) {
        int depth = 0;
        for (Node p = getParentNode(node); p != null; p = getParentNode(p)) {
            depth++;
        }
        return depth;
    }
}
