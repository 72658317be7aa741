package app.graph.view;

import java.awt.Graphics2D;

/**
 * Paints the items of a layered foreground pass through the sloppy layer hooks of a
 * LayerRenderer.
 */
final class LayeredForegroundPainter implements LayerRenderer.ItemPainter {
    private final LayerRenderer renderer;

    LayeredForegroundPainter(LayerRenderer renderer, NodeCollector collector) {
        this.renderer = renderer;
    }

    public void paintEdge(Graphics2D g, int layer, BaseEdge e) {
        renderer.paintEdgeSloppyInLayer(g, layer, e);
    }

    public void paintNode(Graphics2D g, int layer, Node2 n) {
        renderer.paintNodeSloppyInLayer(g, layer, n);
    }
}
