package app.graph.view;

/**
 * Creates node views for a canvas.
 */
public interface ViewFactory {

    /**
     * Creates a {@link NodeView} for the given canvas.
     */
    NodeView createNodeView(Canvas canvas, double latitude, double longitude, InputContext iframe);
}
