package app.graph.layout;

import java.util.Map;

import app.graph.view.Graph;

/**
 * A layout algorithm with its settings.
 */
public interface LayoutConfig {
    /** The new frame of each node of graph that moves, by model node. */
    Map calculate(Graph graph);
}
