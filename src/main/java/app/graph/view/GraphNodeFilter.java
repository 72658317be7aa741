/*
 * Accepts an object only if the wrapped Graph contains it; objects are cast to Node, so other
 * types throw ClassCastException.
 */
package app.graph.view;

import app.graph.model.Node;
import app.util.ObjectFilter;

class GraphNodeFilter implements ObjectFilter {
    private final Graph graph;

    GraphNodeFilter(Graph input) {
        this.graph = input;
    }

    @Override
    public boolean accept(Object o) {
        return this.graph.contains((Node) o);
    }
}
