package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted over the graph on a canvas (a handle, guide or marker) with the bounds it
 * covers.
 */
public interface DragCell {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
