package app.graph.view;

/**
 * Creates node views for a canvas.
 */
public interface ViewFactory {

    /**
     * Creates a {@link Node2} for the given canvas.
     */
    Node2 createNodeView(Canvas canvas, double x, double y, InputContext context);
}
