package u.model;

import java.util.Map;

import app.graph.model.Edge;
import app.graph.model.EditorMap;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * A graph the GraphML handler reads and writes: nodes, edges and data maps by name.
 */
public interface GraphModel {
    Node createNode();

    Edge createEdge(Node source, Node target);

    ObjectCursor getNodeCursor();

    ObjectCursor getEdgeCursor();

    /** The data maps by name, live; their values are keyed by node or edge. */
    Map<String, EditorMap> getDataMaps();
}
