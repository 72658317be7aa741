package app.graph.view;

import java.util.Iterator;

/**
 * Gives the edges and nodes of a graph in the order they are painted; the mask picks edges (1)
 * and nodes (2).
 */
public interface IterationSource {
    /** The items bottom to top: in paint order. */
    Iterator iterateOutgoing(Graph graph, int mask);

    /** The same items top to bottom. */
    Iterator iterateIncoming(Graph graph, int mask);

    /** The items in paint order. */
    default Iterator createIterator(Graph graph, int mask) {
        return iterateOutgoing(graph, mask);
    }
}
