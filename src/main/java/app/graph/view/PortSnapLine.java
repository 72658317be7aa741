package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import app.graph.geom.Geometry;

/**
 * A centre snap line through a label's box centre that reaches to its port, drawn as a dimension
 * line with arrow tips.
 */
class PortSnapLine extends SnapLine {
    PortSnapLine(byte orientation, Geometry point, double min, double max) {
        super(orientation, (byte) 16, point, min, max, null, 1);
    }

    public void paint(Graphics2D g) {
        Line2D.Double l = line();
        ArrowEdgeLayout.drawArrowTips(g, l.x1, l.y1, l.x2, l.y2);
    }

    public Rectangle getBounds() {
        Rectangle r = super.getBounds();
        r.grow(5, 5);
        return r;
    }
}
