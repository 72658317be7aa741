package app.graph.view;

import java.util.ArrayList;
import java.util.Collection;

import app.graph.model.ObjectCursor;

/**
 * Base of the edge models: takes the edges of a graph (with scope 1 only the selected ones) and
 * routes them.
 */
abstract class BaseEdgeModel {
    private final byte scope;
    /** The edges taken by the last attach. */
    final Collection edges = new ArrayList();

    BaseEdgeModel(final byte scope) {
        this.scope = scope;
    }

    /** Takes the edges of graph that are in scope. */
    void attach(final Graph graph) {
        edges.clear();
        for (ObjectCursor c = scope == 1 ? graph.selectedEdges() : graph.getEdgeCursor(); c.ok(); c.next()) {
            edges.add(c.edge());
        }
    }

    /** Takes the edges of graph and routes them. */
    public void doLayout(final Graph graph) {
        attach(graph);
        routeEdges();
    }

    protected abstract void routeEdges();
}
