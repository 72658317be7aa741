package app.graph.view;

import java.awt.Component;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A child view mode that shows a component in the graph and passes it the mouse events over it,
 * in its own coordinates. A press goes to the component under it, which then gets the drags and
 * the release.
 */
class Controller extends EditMode {
    private JComponent editor;
    private Handle handle;
    /** The handler of the component the last press went to, until the release. */
    private MouseHandlerBase pressed;

    /** Embeds editor, placed in world coordinates by transform. */
    void attach(JComponent editor, AffineTransform transform) {
        this.editor = editor;
        this.handle = new Handle(editor, transform);
    }

    double toWorldX(int x) {
        return view.toWorldX(x);
    }

    double toWorldY(int y) {
        return view.toWorldY(y);
    }

    public void mousePressed(MouseEvent e) {
        pressed = handlerAt(e);
        forward(pressed, e);
    }

    public void mouseDragged(MouseEvent e) {
        if (pressed != null) {
            pressed.mouseDragged(e, e.getModifiersEx());
            view.getCanvasComponent().setCursor(pressed.getCursor());
        }
    }

    public void mouseReleased(MouseEvent e) {
        forward(pressed, e);
        pressed = null;
    }

    public void mouseClicked(MouseEvent e) {
        forward(handlerAt(e), e);
    }

    public void mouseMoved(MouseEvent e) {
        forward(handlerAt(e), e);
    }

    /** A handler for the innermost component under the event, or null outside the editor. */
    private MouseHandlerBase handlerAt(MouseEvent e) {
        Point p = new Point();
        if (editor == null || !handle.computeTarget(editor, toWorldX(e.getX()), toWorldY(e.getY()), p)
                || !editor.contains(p)) {
            return null;
        }
        Component c = SwingUtilities.getDeepestComponentAt(editor, p.x, p.y);
        return new DragMouseHandler(this, handle, c instanceof JComponent ? (JComponent) c : editor);
    }

    private void forward(MouseHandlerBase h, MouseEvent e) {
        Point p = new Point();
        if (h != null && handle.computeTarget(h.getComponent(), toWorldX(e.getX()), toWorldY(e.getY()), p)) {
            h.forwardEvent(h.getComponent(), e, p.x, p.y, e.getModifiersEx());
        }
    }
}
