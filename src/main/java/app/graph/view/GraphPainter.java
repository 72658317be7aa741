package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import app.graph.geom.Geometry;
import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * Paints the points of a node or an edge as small crosses, and a drawable over them.
 */
class GraphPainter {
    /** Painted over the points; null for none. */
    DragCell overlay;

    void paintItem(Graphics2D g, Geometry point, Node node, Edge edge) {
        new PlusMarker(point.x, point.y).paint(g);
    }

    void paintOverlay(Graphics2D g, DragCell overlay) {
        overlay.paint(g);
    }

    static boolean hasOverlay(GraphPainter painter) {
        return painter.overlay != null;
    }

    static Rectangle2D overlayBounds(GraphPainter painter) {
        return painter.overlay.getBounds();
    }
}
