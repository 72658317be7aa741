package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import app.graph.model.ObjectCursor;

/**
 * The preview of a drop: paints the node views of its own graph, which holds the dragged copy.
 */
class DragFeedback implements DragCell {
    final Graph graph = new Graph();

    DragFeedback(DragDropHandler owner) {
    }

    public void paint(Graphics2D g) {
        for (ObjectCursor c = graph.getNodeCursor(); c.ok(); c.next()) {
            graph.getRealizer(c.node()).paint(g);
        }
    }

    public Rectangle getBounds() {
        return graph.getBoundingBox();
    }
}
