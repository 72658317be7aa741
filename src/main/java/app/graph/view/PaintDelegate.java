package app.graph.view;

import java.awt.Graphics2D;

/**
 * Forwards layer painting to a layer renderer.
 */
final class PaintDelegate implements ItemPainter {

	private final LayerRenderer renderer;

    /**
     * Only code inside this class can create it.
     */
    private PaintDelegate(final LayerRenderer renderer) {
        this.renderer = renderer;
    }

    public void paintItem(final Graphics2D graphics,
                          final int layer,
                          final BaseEdge edge) {

        renderer.paintEdgeInLayer(graphics, layer, edge);
    }

    /**
     * Edges go to paintEdgeInLayer and cells to afterLayerNode, each with its layer.
     */
    public void paintCell(final Graphics2D graphics,
                          final int layer,
                          final Node2 node) {

        renderer.afterLayerNode(graphics, layer, node);
	}
}
