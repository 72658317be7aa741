package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A label painter: paints a cell's icon and text and grows a rectangle by its frame.
 */
public interface ItemPainter {
    void computeFrame(Cell cell, Rectangle2D frame);

    void paintLabel(Cell cell, Graphics2D g, double x, double y, double w, double h);
}
