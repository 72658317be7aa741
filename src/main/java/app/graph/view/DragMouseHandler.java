/*
 * Turns mouse drags on a Handle into events on a target point. Each drag position is converted
 * from view pixels to world coordinates. The Handle maps that position to a point on the
 * component, and the event is forwarded there with its modifier. The cursor is always the
 * component's own.
 */
package app.graph.view;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

final class DragMouseHandler extends MouseHandlerBase {
    private final Controller controller;
    private final Handle handle;

    DragMouseHandler(Controller controller, Handle handle, JComponent component) {
        super(controller, component);
        this.controller = controller;
        this.handle = handle;
    }

    @Override
    public void mouseDragged(MouseEvent e, int modifier) {
        Rectangle2D.Double rect = new Rectangle2D.Double();
        this.handle.calcBounds(rect);
        double x = this.controller.toWorldX(e.getX());
        double y = this.controller.toWorldY(e.getY());
        Point ptSrc = new Point();
        // The Handle fills ptSrc and returns whether the drag applies; the event is forwarded to
        // the point's coordinates only when it returns true.
        if (this.handle.computeTarget(getComponent(), x, y, ptSrc)) {
            super.forwardEvent(getComponent(), e, ptSrc.x, ptSrc.y, modifier);
        }
    }

    @Override
    public Cursor getCursor() {
        return getComponent().getCursor();
    }
}
