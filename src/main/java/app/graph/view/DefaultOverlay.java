package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Overlay graph that paints its first edge and its first node.
 */
class DefaultOverlay extends Graph
        implements DragCell {

    /**
     * The node is painted after the edge, so it is drawn on top.
     */
    public void paint(final Graphics2D gr) {
        getEdgeView(firstEdge()).paint(gr);
        getRealizer(firstNode()).paint(gr);
    }

    public Rectangle getBounds() {
        return getBoundingBox();
    }
}
