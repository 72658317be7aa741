package app.graph.view;

import java.awt.geom.Rectangle2D;

/**
 * A snap guide that can also be drawn along given bounds.
 */
interface DrawableSnapLine extends DragCell {
    /** A guide of this kind along the given zero-width or zero-height rectangle. */
    DragCell map(Rectangle2D.Double bounds);
}
