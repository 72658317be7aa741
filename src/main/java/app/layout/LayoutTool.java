package app.layout;

import app.graph.model.Edge;

/**
 * Helpers for layouters.
 */
public final class LayoutTool {
    private LayoutTool() {
    }

    /** Drops the bends of the edge's path, so it runs straight from end to end. */
    public static void clearPath(LayoutGraph graph, Edge e) {
        graph.getPath(e).clear();
    }
}
