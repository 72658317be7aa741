package app.graph.view;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Passes the mouse events of a controller's view on to one component embedded in the graph.
 */
abstract class MouseHandlerBase {
    private final JComponent component;

    MouseHandlerBase(Controller controller, JComponent component) {
        this.component = component;
    }

    JComponent getComponent() {
        return component;
    }

    /** Passes a drag on; modifier holds the modifiers the passed event gets. */
    abstract void mouseDragged(MouseEvent e, int modifier);

    /** The cursor the view shows while the component gets the events. */
    abstract Cursor getCursor();

    /** Sends target a copy of e at its point (x, y) with the given modifiers. */
    void forwardEvent(Component target, MouseEvent e, int x, int y, int modifier) {
        target.dispatchEvent(new MouseEvent(target, e.getID(), e.getWhen(), modifier, x, y, e.getClickCount(),
                e.isPopupTrigger(), e.getButton()));
    }
}
