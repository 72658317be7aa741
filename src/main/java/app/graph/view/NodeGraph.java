package app.graph.view;

import java.util.concurrent.atomic.AtomicReference;

import app.graph.model.Node;

/**
 * A view graph that hands the state of its nodes on to a target as they change.
 */
final class NodeGraph {
    /** The last state handed on. */
    final AtomicReference target = new AtomicReference();
    private final Graph graph;

    NodeGraph(Graph graph) {
        this.graph = graph;
    }

    /** Repaints the canvases that show the node. */
    void refresh(Node node) {
        graph.refresh();
    }
}
