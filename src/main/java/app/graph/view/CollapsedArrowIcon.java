/*
 * Draws an arrowhead that points right, made of two quadratic curves that meet near the origin,
 * using the shared arrow stroke.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

class CollapsedArrowIcon implements DragCell {

    /**
     * The upper arrow curve.
     */
    GeneralPath upperArc;
    /**
     * The lower arrow curve.
     */
    GeneralPath lowerArc;

    CollapsedArrowIcon() {
        upperArc = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
        lowerArc = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
        upperArc.moveTo(-11, -5);
        // Each curve ends a quarter unit past the x-axis, so the two tips overlap by half a unit
        // and leave no gap.
        upperArc.quadTo(-4, -5, -1, 0.25F);
        lowerArc.moveTo(-11, 5);
        lowerArc.quadTo(-4, 5, -1, -0.25F);
    }

    /**
     * {@inheritDoc}
     */
    public Rectangle getBounds() {
        return null;
    }

    /**
     * Draws the indicator.
     */
    public void paint(Graphics2D g) {
        // The previous stroke is saved and put back so that later drawing on the same context does
        // not inherit the arrow stroke.
        Stroke oldStroke = g.getStroke();
        g.setStroke(StrokeStyles.ARROW_STROKE);
        g.draw(upperArc);
        g.draw(lowerArc);
        g.setStroke(oldStroke);
    }
}
