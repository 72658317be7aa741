package app.graph.view;

import app.graph.layout.LayoutResult;

/**
 * Told when a layout run has committed its result.
 */
public interface LayoutListener {
    void layoutDone(LayoutResult result);
}
