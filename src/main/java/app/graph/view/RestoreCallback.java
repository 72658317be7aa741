package app.graph.view;

/**
 * Puts the stored style back on the edge and clears its flag.
 */
class RestoreCallback extends StyleRestore {

    private final BaseEdge edge;
    private final StyleManager styleManager;

    RestoreCallback(StyleManager styleManager, BaseEdge edge) {
        super(styleManager, edge);
        this.styleManager = styleManager;
        this.edge = edge;
    }

    /**
     * Reapplies the style kept by StyleRestore, then clears the edge's flag.
     */
    public void onComplete() {
        edge.setStyle(style);
        edge.setFlag(false);
    }
}
