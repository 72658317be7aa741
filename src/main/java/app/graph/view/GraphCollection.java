package app.graph.view;

import java.util.Collection;

/**
 * A set of graphs that FilteredIterator walks over.
 */
final class GraphCollection {
    private final Collection graphs;

    GraphCollection(Collection graphs) {
        this.graphs = graphs;
    }

    static Collection getGraphs(GraphCollection collection) {
        return collection.graphs;
    }
}
