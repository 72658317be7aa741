package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * The guide of an OffsetConstraint: a dimension line between the points of its coordinate's two
 * anchors, each the anchor's offset moved by the drag offset (px, py).
 */
final class OffsetPlacement implements DragCell {
    private final Line2D.Double line;

    OffsetPlacement(OffsetConstraint c, double px, double py) {
        Coordinate co = OffsetConstraint.getCoordinate(c);
        Anchor2 a = Coordinate.getFromEnd(co);
        Anchor2 b = Coordinate.getToEnd(co);
        line = new Line2D.Double(px + a.getOffsetX(), py + a.getOffsetY(), px + b.getOffsetX(), py + b.getOffsetY());
    }

    public void paint(Graphics2D g) {
        ArrowEdgeLayout.drawArrow(g, line.x1, line.y1, line.x2, line.y2);
    }

    public Rectangle getBounds() {
        Rectangle r = line.getBounds();
        r.grow(5, 5);
        return r;
    }
}
