package app.graph.group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.view.Graph;
import u.model.GraphModel;

/**
 * The group hierarchy of a graph: which nodes are groups and which group holds a node.
 */
public class NodeFactory {
    private final Map<Node, Node> parents = new HashMap<>();
    private final Set<Node> groups = new HashSet<>();
    private final Graph graph;

    /** Creates the hierarchy of graph and attaches it there. */
    public NodeFactory(Graph graph) {
        this.graph = graph;
        graph.setNodeFactory(this);
    }

    /** The hierarchy of a view graph, null when it has none or for any other graph. */
    public static NodeFactory forGraph(GraphModel graph) {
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

    /** The nodes that group holds (null: the top level), in the graph's order. */
    public Iterator childIterator(Object group) {
        final List<Node> children = new ArrayList<>();
        for (ObjectCursor c = graph.getNodeCursor(); c.ok(); c.next()) {
            if (getParentNode(c.node()) == group) {
                children.add(c.node());
            }
        }
        return children.iterator();
    }

    /** The group that node stands for: the node itself when it is a group (or null, the top level), else its parent. */
    public Node groupOf(Object node) {
        return node == null || isGroupNode((Node) node) ? (Node) node : getParentNode((Node) node);
    }

    /** Whether the edge runs between different groups. */
    public boolean isInterEdge(Edge e) {
        return getParentNode(e.getSource()) != getParentNode(e.getTarget());
    }

    /** The node the edge really starts at; nothing is folded here, so its source. */
    public Node getRealSource(Edge e) {
        return e.getSource();
    }

    /** The node the edge really ends at; nothing is folded here, so its target. */
    public Node getRealTarget(Edge e) {
        return e.getTarget();
    }
}
