package app.graph.view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A view mode: it handles the mouse on a canvas until it ends or is cancelled. Activated on a
 * canvas, it listens to the canvas's painting component and passes the events on in world
 * coordinates.
 */
public class EditMode implements MouseListener, MouseMotionListener {
    /** Every hit kind of Canvas.hit. */
    private static final int ALL_KINDS = 0x7f;

    /** The canvas the mode works on. */
    protected Canvas view;
    /** The mode that set this one up as its child, or null. */
    private EditMode parent;

    public EditMode() {
    }

    /** Creates the mode active on the view. */
    public EditMode(Canvas view) {
        activate(view);
    }

    /** Starts listening to the mouse on the view's painting component, leaving the former view. */
    public void activate(Canvas view) {
        deactivate();
        this.view = view;
        view.getPainter().addMouseListener(this);
        view.getPainter().addMouseMotionListener(this);
    }

    /** Stops listening to the mouse; the view is kept. */
    public void deactivate() {
        if (view != null) {
            view.getPainter().removeMouseListener(this);
            view.getPainter().removeMouseMotionListener(this);
        }
    }

    public Graph getGraph() {
        return view.getGraph();
    }

    /**
     * Makes child work on this mode's view; this mode passes it the events it wants it to see. The
     * given events, where not null, are passed on at once.
     */
    protected void setupChild(EditMode child, MouseEvent pressed, MouseEvent dragged,
        MouseEvent released) {
        child.parent = this;
        child.view = view;
        if (pressed != null) {
            child.mousePressed(pressed);
        }
        if (dragged != null) {
            child.mouseDragged(dragged);
        }
        if (released != null) {
            child.mouseReleased(released);
        }
    }

    /** Ends this child mode: it stops listening; its parent, which kept listening, goes on. */
    protected void reactivateParent() {
        if (parent != null) {
            deactivate();
            parent = null;
        }
    }

    /** The items under the event's point, as hitTest gives them. */
    protected InputContext getHitInfo(MouseEvent e) {
        return hitTest(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    /** The items of all kinds under the world point, topmost first, after filterHits. */
    protected InputContext hitTest(double x, double y) {
        InputContext hits = view.hit(x, y, ALL_KINDS, false);
        filterHits(hits);
        return hits;
    }

    /** Lets subclasses drop items from a hit result; all are kept here. */
    protected void filterHits(InputContext hits) {
    }

    public void mousePressed(MouseEvent e) {
        mousePressed(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    public void mouseDragged(MouseEvent e) {
        mouseDragged(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    public void mouseReleased(MouseEvent e) {
        mouseReleased(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    public void mouseMoved(MouseEvent e) {
        mouseMoved(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /** The mouse callbacks in world coordinates; they do nothing here. */
    public void mousePressed(double x, double y) {
    }

    public void mouseDragged(double x, double y) {
    }

    public void mouseReleased(double x, double y) {
    }

    public void mouseMoved(double x, double y) {
    }

    /** Stops what the mode is doing; subclasses drop their state first. */
    public void cancel() {
    }
}
