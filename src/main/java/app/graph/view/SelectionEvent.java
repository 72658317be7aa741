package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * A change of the selection of a graph: the node or edge whose selection changed.
 */
class SelectionEvent {
    private final Graph graph;
    private final Object subject;

    SelectionEvent(Graph graph, Object subject) {
        this.graph = graph;
        this.subject = subject;
    }

    boolean isNodeEvent() {
        return subject instanceof Node;
    }

    boolean isEdgeEvent() {
        return subject instanceof Edge;
    }

    Graph getGraph() {
        return graph;
    }

    Object getSubject() {
        return subject;
    }
}
