package app.layout.routing.edge;

import app.layout.LayoutGraph;

/**
 * An edge router: lays out the paths of the edges of a graph.
 */
public interface Router {
    void doLayout(LayoutGraph graph);
}
