package app.graph.view;

import java.awt.Component;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Where a component embedded in the graph lies: the transform from its own coordinates to world
 * coordinates.
 */
class Handle {
    private final JComponent component;
    private final AffineTransform transform;

    Handle(JComponent component, AffineTransform transform) {
        this.component = component;
        this.transform = transform;
    }

    /** Sets r to the component's box in world coordinates. */
    void calcBounds(Rectangle2D.Double r) {
        r.setFrame(transform.createTransformedShape(new Rectangle2D.Double(0, 0, component.getWidth(),
                component.getHeight())).getBounds2D());
    }

    /**
     * Sets p to the world point (x, y) in the coordinates of target, the component or one inside
     * it; false if the transform cannot be inverted.
     */
    boolean computeTarget(Component target, double x, double y, Point p) {
        try {
            Point2D q = transform.inverseTransform(new Point2D.Double(x, y), null);
            p.setLocation(SwingUtilities.convertPoint(component, (int) Math.floor(q.getX()),
                    (int) Math.floor(q.getY()), target));
            return true;
        } catch (NoninvertibleTransformException e) {
            return false;
        }
    }
}
