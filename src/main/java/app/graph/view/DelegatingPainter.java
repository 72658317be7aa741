package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints the box itself and hands a cell's content and frame to another painter.
 */
class DelegatingPainter extends BaseShapePainter {
    private final ItemPainter painter;

    DelegatingPainter(ItemPainter painter) {
        this.painter = painter;
    }

    public void computeFrame(Cell cell, Rectangle2D frame) {
        painter.computeFrame(cell, frame);
    }

    public void paintLabel(Cell cell, Graphics2D g, double x, double y, double w, double h) {
        painter.paintLabel(cell, g, x, y, w, h);
    }
}
