package app.graph.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a model graph: knows its graph, its index there and its incident edges.
 */
public class Node {
    BaseGraph graph;
    int index;
    Object state;
    final List<Edge> edges = new ArrayList<>();

    /** The graph that holds this node, typed as the caller needs it; null once removed. */
    @SuppressWarnings("unchecked")
    public <G extends BaseGraph> G getGraph() {
        return (G) graph;
    }

    /** What the node stands for in the application; null when nothing is set. */
    public Object getState() {
        return state;
    }

    /** The position of this node in its graph's node sequence. */
    public int getIndex() {
        return index;
    }

    /** A cursor over the edges that start or end at this node. */
    public ObjectCursor getEdgeCursor() {
        return ObjectCursor.of(edges);
    }
}
