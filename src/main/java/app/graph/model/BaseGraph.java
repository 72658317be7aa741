package app.graph.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import u.model.GraphModel;


/**
 * A model graph: directed edges between nodes, in the order they were created.
 */
public class BaseGraph implements GraphModel {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private final Map<String, EditorMap> dataMaps = new LinkedHashMap<>();

    /** Creates a node in this graph. */
    public Node createNode() {
        Node n = new Node();
        n.graph = this;
        n.index = nodes.size();
        nodes.add(n);
        return n;
    }

    /** Creates an edge from source to target, both nodes of this graph. */
    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(source, target);
        edges.add(e);
        source.edges.add(e);
        if (target != source) {
            target.edges.add(e);
        }
        return e;
    }

    /** Removes an edge from this graph. */
    public void removeEdge(Edge e) {
        if (edges.remove(e)) {
            e.getSource().edges.remove(e);
            e.getTarget().edges.remove(e);
        }
    }

    /** Removes a node together with its edges. */
    public void removeNode(Node n) {
        if (!contains(n)) {
            return;
        }
        for (Object e : n.edges.toArray()) {
            removeEdge((Edge) e);
        }
        nodes.remove(n.index);
        n.graph = null;
        for (int i = n.index; i < nodes.size(); i++) {
            nodes.get(i).index = i;
        }
    }

    /** Removes all nodes and edges. */
    public void clear() {
        for (int i = nodes.size() - 1; i >= 0; i--) {
            removeNode(nodes.get(i));
        }
    }

    public boolean contains(Node n) {
        return n != null && n.getGraph() == this;
    }

    /** The first node, or null for an empty graph. */
    public Node firstNode() {
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    /** The first edge, or null if there is none. */
    public Edge firstEdge() {
        return edges.isEmpty() ? null : edges.get(0);
    }

    /** A cursor over the nodes. */
    public ObjectCursor getNodeCursor() {
        return ObjectCursor.of(nodes);
    }

    /** A cursor over the edges. */
    public ObjectCursor getEdgeCursor() {
        return ObjectCursor.of(edges);
    }

    /** The data maps by name, live. */
    public Map<String, EditorMap> getDataMaps() {
        return dataMaps;
    }
}
