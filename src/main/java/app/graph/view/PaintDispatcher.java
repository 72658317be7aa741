/*
 * Adapts the layer renderer's item-painting callbacks: each edge or node goes to the renderer's
 * full paint method for that item, handled the same way whatever the layer number.
 */
package app.graph.view;

import java.awt.Graphics2D;

import app.graph.view.LayerRenderer.ItemPainter;

final class PaintDispatcher implements ItemPainter {
    private final LayerRenderer renderer;

    private PaintDispatcher(LayerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void paintEdge(Graphics2D g, int layer, BaseEdge edge) {
        this.renderer.paintEdgeFull(g, edge);
    }

    @Override
    public void paintNode(Graphics2D g, int layer, Node2 node2) {
        this.renderer.paintNodeFull(g, node2);
    }

    PaintDispatcher(LayerRenderer renderer, NodeCollector collector) {
        this(renderer);
    }
}
