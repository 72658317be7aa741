package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawables painted together, in the order added.
 */
class ItemCollection implements DragCell {
    private final List<DragCell> items = new ArrayList<>();

    void add(DragCell item) {
        items.add(item);
    }

    public void paint(Graphics2D g) {
        for (DragCell d : items) {
            d.paint(g);
        }
    }

    /** The union of the items' bounds; empty for no items. */
    public Rectangle getBounds() {
        Rectangle r = null;
        for (DragCell d : items) {
            r = r == null ? d.getBounds() : r.union(d.getBounds());
        }
        return r == null ? new Rectangle() : r;
    }
}
