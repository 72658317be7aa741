/*
 * Tests an adapter that runs a router over a layout graph, with an EDGE_STATE map that marks one
 * edge RESET. The stub router bends only the edges flagged in ROUTER_DATA. Afterwards the unmarked
 * edge has exactly that bend, the RESET edge has an empty path, and ROUTER_DATA is no longer
 * attached to the graph.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.util.DepthMaps;
import app.graph.model.EditorMap;
import app.layout.LayoutGraph;

class RouterLayoutAdapterTest {
    @Test
    void routesAndClearsThePathsOfEdgesMarkedReset() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(), b = g.createNode();
        Edge kept = g.createEdge(a, b), reset = g.createEdge(b, a);
        g.getPath(reset).add(new Point2D.Double(9, 9));
        EditorMap states = DepthMaps.create();
        states.put(reset, RoutingData.RESET);
        g.putData(RoutingData.EDGE_STATE, states);
        // Stub router: it reads the per-edge flags under ROUTER_DATA and appends one point (1, 2)
        // to each flagged edge.
        new RouterLayoutAdapter(graph -> {
            EditorMap route = graph.getData(RoutingData.ROUTER_DATA);
            for (ObjectCursor c = graph.getEdgeCursor(); c.ok(); c.next()) {
                if (route.getBool(c.edge())) {
                    graph.getPath(c.edge()).add(new Point2D.Double(1, 2));
                }
            }
        }).doLayout(g);
        assertEquals(List.of(new Point2D.Double(1, 2)), g.getPath(kept));
        // The RESET edge ends with no points: its earlier (9, 9) is gone and the router added
        // none.
        assertTrue(g.getPath(reset).isEmpty());
        assertNull(g.getData(RoutingData.ROUTER_DATA));
    }
}
