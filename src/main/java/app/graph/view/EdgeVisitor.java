package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * Is told what a walk over a graph, level by level from its roots, meets: the roots, each newly
 * reached node with the edge it came by, and each edge between nodes already reached.
 */
interface EdgeVisitor {
    void addRoot(Node n);

    /** A node dst first reached from src over e, displacement levels away from the roots; false stops the walk. */
    boolean addNode(Node src, Edge e, Node dst, int displacement);

    /** An edge from src to dst, both reached already. */
    void recordEdge(Node src, Edge e, Node dst, int objectsProcessed);

    /** The end of a level; false stops the walk. */
    boolean flushEdges(int objectsProcessed);

    /** Called after each step of the walk. */
    void onIteration(int objectsProcessed);
}
