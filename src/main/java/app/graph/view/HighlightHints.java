package app.graph.view;

import java.awt.RenderingHints;

/**
 * The rendering hint through which LayerRenderer hands its highlight to the edges it paints.
 */
public final class HighlightHints {
    /** Takes a HighlightHint, or null for none. */
    public static final RenderingHints.Key KEY = new RenderingHints.Key(0) {
        public boolean isCompatibleValue(Object value) {
            return value == null || value instanceof HighlightHint;
        }
    };

    private HighlightHints() {
    }

    /** The hint for painting graph with h: it serves the edges whose highlight info has graph as key. */
    public static Object createValue(Graph graph, Highlight h) {
        return new HighlightHint(graph, h);
    }
}
