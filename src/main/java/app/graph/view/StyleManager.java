package app.graph.view;

/**
 * Owns the passing looks of a view's items: the states that change an item for a while and put it
 * back afterwards.
 */
class StyleManager {
    /** The canvas whose items it changes, and a view that shows the same graph, or null. */
    final Canvas canvas;
    final GraphCanvas linkedView;
    /** Zooms the canvas and refreshes the linked view. */
    final app.util.ZoomTarget zoom;

    StyleManager() {
        this(null, null);
    }

    StyleManager(Canvas canvas, GraphCanvas linkedView) {
        this.canvas = canvas;
        this.linkedView = linkedView;
        zoom = new ZoomRepaintListener(this);
    }
}
