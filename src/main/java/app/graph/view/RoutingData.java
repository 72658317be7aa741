package app.graph.view;

/**
 * Data keys of routing and the edge state marker they use.
 */
public final class RoutingData {
    /** Key of the map from edge to its state, such as RESET. */
    public static final Object EDGE_STATE = new NamedToken("EDGE_STATE");
    /** Key of the map that tells the router whether to route an edge. */
    public static final Object ROUTER_DATA = new NamedToken("ROUTER_DATA");
    /** Edge state: the edge is not routed and its path is cleared. */
    public static final Object RESET = new NamedToken("RESET");

    private RoutingData() {
    }
}
