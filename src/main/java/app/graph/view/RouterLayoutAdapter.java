/*
 * Runs a Router as a Layouter. For the length of the router call it puts, under ROUTER_DATA, an
 * adapter over the graph's EDGE_STATE map. It then clears the path of every edge whose state is
 * RESET.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.ObjectCursor;
import app.graph.model.EditorMap;
import app.layout.LayoutGraph;
import app.layout.LayoutTool;
import app.layout.Layouter;
import app.layout.routing.edge.Router;

/**
 * Adapts a router to the layouter interface.
 */
class RouterLayoutAdapter implements Layouter {

    private final Router router;

    RouterLayoutAdapter(final Router r) {
        router = r;
    }
    
    public boolean canLayout(final LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph mgraph) {
        final EditorMap emap = mgraph.getData(RoutingData.EDGE_STATE);
        mgraph.putData(RoutingData.ROUTER_DATA, new RouterDataAdapter(this, emap));
        router.doLayout(mgraph);
        // The adapter is removed again so later code does not see this run's router data.
        mgraph.removeData(RoutingData.ROUTER_DATA);
        ObjectCursor ce = mgraph.getEdgeCursor();
        while (ce.ok()) {
            final Edge e = ce.edge();
            // The state is compared by identity with the RESET constant.
            if( emap.get(e) == RoutingData.RESET ) {
                LayoutTool.clearPath(mgraph, e);
            }
            ce.next();
            if (Node2.compatMode) {
                break;
            }
        }
    }
}
