package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.graph.geom.Geometry;

/**
 * A snap guide: a vertical line (orientation 1) at x = point.x or a horizontal one (orientation 0)
 * at y = point.y, from min to max along it. The type tells which part of a dragged box snaps to
 * it: 16 the centre, 4 and 1 the right or bottom side, 8 and 2 the left or top side.
 */
class SnapLine implements DrawableSnapLine {
    private final byte orientation;
    private final byte type;
    private final Geometry point;
    private final double min;
    private final double max;

    SnapLine(byte orientation, byte type, Geometry point, double min, double max, Port label, double weight) {
        this.orientation = orientation;
        this.type = type;
        this.point = point;
        this.min = min;
        this.max = max;
    }

    byte getOrientation() {
        return orientation;
    }

    byte getType() {
        return type;
    }

    Geometry getPoint() {
        return point;
    }

    public void paint(Graphics2D g) {
        g.draw(line());
    }

    public Rectangle getBounds() {
        Rectangle r = line().getBounds();
        r.grow(1, 1);
        return r;
    }

    public DragCell map(Rectangle2D.Double r) {
        return orientation == 1 ? new SnapLine(orientation, type, new Geometry(r.x, r.y), r.y, r.getMaxY(), null, 1)
                : new SnapLine(orientation, type, new Geometry(r.x, r.y), r.x, r.getMaxX(), null, 1);
    }

    Line2D.Double line() {
        return orientation == 1 ? new Line2D.Double(point.x, min, point.x, max) : new Line2D.Double(min, point.y, max, point.y);
    }
}
