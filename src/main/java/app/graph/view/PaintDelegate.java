package app.graph.view;

import java.awt.Graphics2D;

import app.graph.view.LayerRenderer.ItemPainter;

/**
 * Forwards layer painting to a layer renderer.
 */
final class PaintDelegate implements ItemPainter {

	private final LayerRenderer renderer;

    /**
     * The package constructor below creates it; the collector it is given is not kept.
     */
    private PaintDelegate(final LayerRenderer renderer) {
        this.renderer = renderer;
    }

    PaintDelegate(final LayerRenderer renderer, final NodeCollector collector) {
        this(renderer);
    }

    public void paintEdge(final Graphics2D graphics,
                          final int layer,
                          final BaseEdge edge) {

        renderer.paintEdgeInLayer(graphics, layer, edge);
    }

    /**
     * Edges go to paintEdgeInLayer and nodes to paintNodeInLayer, each with its layer.
     */
    public void paintNode(final Graphics2D graphics,
                          final int layer,
                          final Node2 node) {

        renderer.paintNodeInLayer(graphics, layer, node);
	}
}
