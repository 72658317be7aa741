package app.graph.view;

import java.awt.Graphics2D;

/**
 * Paints the items of a foreground pass without layers through the sloppy hooks of a
 * LayerRenderer.
 */
final class ForegroundPainter implements LayerRenderer.ItemPainter {
    private final LayerRenderer renderer;

    ForegroundPainter(LayerRenderer renderer, NodeCollector collector) {
        this.renderer = renderer;
    }

    public void paintEdge(Graphics2D g, int layer, BaseEdge e) {
        renderer.paintEdgeSloppy(g, e);
    }

    public void paintNode(Graphics2D g, int layer, Node2 n) {
        renderer.paintNodeSloppy(g, n);
    }
}
