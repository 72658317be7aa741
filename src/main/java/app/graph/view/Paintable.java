package app.graph.view;

import java.awt.Graphics2D;

/**
 * A drawable that also has a quick paint.
 */
interface Paintable extends DragCell {
    void sloppyPaint(Graphics2D g);
}
