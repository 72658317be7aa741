package app.layout;

/**
 * A layout algorithm run on a layout graph.
 */
public interface Layouter {
    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
