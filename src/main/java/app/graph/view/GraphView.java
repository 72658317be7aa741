package app.graph.view;

/**
 * A view showing a graph: maps view pixels to world coordinates and paints drawables over the
 * graph.
 */
public interface GraphView {
    double toWorldX(int x);

    double toWorldY(int y);

    void addDrawable(DragCell d);

    void removeDrawable(DragCell d);

    /** The component that paints the graph. */
    GraphCanvas getPainter();
}
