package app.graph.util;

import java.util.Map;

import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * A copy factory: creates the copies of nodes, edges and graphs.
 */
public interface ViewContext {
    /** Creates a copy of original in graph. */
    Node createNode(BaseGraph graph, Node original);

    /** Creates a copy of original in graph, from source to target. */
    Edge createEdge(BaseGraph graph, Node source, Node target, Edge original);

    /** Creates an empty graph to copy into. */
    BaseGraph createGraph();

    /** Copies all of source into target. */
    void copyGraph(BaseGraph target, BaseGraph source);

    /** Copies all of source into target and maps each original node and edge to its copy. */
    void copyWithMaps(BaseGraph target, BaseGraph source, Map nodeMap, Map edgeMap);
}
