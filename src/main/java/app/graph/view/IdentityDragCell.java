package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The guide of a constraint that shows none: draws nothing and covers nothing.
 */
class IdentityDragCell implements DragCell {
    public void paint(Graphics2D g) {
    }

    public Rectangle getBounds() {
        return new Rectangle(0, 0, -1, -1);
    }
}
