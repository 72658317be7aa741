package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The view mode that drags nodes; it shows a dragged node through its node painter.
 */
class NodeDragMode extends EditMode {
    private final NodeOutline nodePainter = new NodeOutline();

    static NodeOutline getNodePainter(NodeDragMode mode) {
        return mode.nodePainter;
    }

    /** Paints a node as the outline of its box. */
    static final class NodeOutline {
        Rectangle getBounds(Node2 node) {
            Rectangle r = node.getRectangle().getBounds();
            r.grow(1, 1);
            return r;
        }

        void paint(Graphics2D g, Node2 node) {
            g.draw(node.getRectangle());
        }
    }
}
