package app.graph.layout;

import java.util.Map;

/**
 * The outcome of a layout run: the new frame of each node that moves, by model node.
 */
public class LayoutResult {
    private final Map layout;

    public LayoutResult(Map layout) {
        this.layout = layout;
    }

    public Map getLayout() {
        return layout;
    }
}
