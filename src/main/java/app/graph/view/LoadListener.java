package app.graph.view;

/**
 * Told when a load has put its result into a graph.
 */
public interface LoadListener {
    void loaded(Graph graph);
}
