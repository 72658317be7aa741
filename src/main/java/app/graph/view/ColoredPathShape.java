package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * A path filled in one colour and outlined in another.
 */
class ColoredPathShape implements DragCell {
    private final GeneralPath path;
    private final Color fill, line;

    ColoredPathShape(GeneralPath path, Color fill, Color line) {
        this.path = path;
        this.fill = fill;
        this.line = line;
    }

    public void paint(Graphics2D g) {
        g.setColor(fill);
        g.fill(path);
        g.setColor(line);
        g.draw(path);
    }

    /** The path's box, one unit wider on each side for the outline. */
    public Rectangle getBounds() {
        Rectangle r = path.getBounds();
        r.grow(1, 1);
        return r;
    }
}
