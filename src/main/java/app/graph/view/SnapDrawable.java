package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import app.graph.geom.Geometry;

/**
 * Draws the guides of a snapping context in its colour while snapping is on: the overlays and the
 * layout of each constraint that the snapped point satisfies.
 */
class SnapDrawable implements DragCell {
    private final ArrowEdgeLayout layout;

    SnapDrawable(ArrowEdgeLayout layout) {
        this.layout = layout;
    }

    public void paint(Graphics2D g) {
        if (ArrowEdgeLayout.snappingEnabledOf(layout)) {
            Color c = g.getColor();
            g.setColor(ArrowEdgeLayout.colorOf(layout));
            for (DragCell d : guides()) {
                d.paint(g);
            }
            g.setColor(c);
        }
    }

    public Rectangle getBounds() {
        Rectangle r = new Rectangle(0, 0, -1, -1);
        for (DragCell d : guides()) {
            r.add(d.getBounds());
        }
        return r;
    }

    /** The guides at the snapped point, the anchor moved by the last delta. */
    private List<DragCell> guides() {
        Geometry a = ArrowEdgeLayout.anchorOf(layout);
        Geometry p = new Geometry(a.x + ArrowEdgeLayout.deltaXOf(layout), a.y + ArrowEdgeLayout.deltaYOf(layout));
        List<DragCell> guides = new ArrayList<>(layout.getOverlays());
        for (Object c : ArrowEdgeLayout.itemsOf(layout)) {
            guides.add(((Constraint) c).layoutFor(layout, p));
        }
        return guides;
    }
}
