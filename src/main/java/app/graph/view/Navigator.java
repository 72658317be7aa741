package app.graph.view;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Carries out a view's keyboard actions, numbered commands and moves from item to item, on the
 * canvas the action came from.
 */
public abstract class Navigator {
    /** The name of the grouping action. */
    static final String GROUP = "Group";

    /** The canvas that is or holds the event's source, or null. */
    Object getActionTarget(ActionEvent e) {
        Object src = e.getSource();
        return src instanceof Canvas || !(src instanceof Component) ? src
                : SwingUtilities.getAncestorOfClass(Canvas.class, (Component) src);
    }

    /** Carries out the command with the given code on the target. */
    abstract void performAction(byte code, Object target);

    /** Moves from the target's current item to a neighbour, along the vertical or horizontal axis as mode says. */
    abstract void navigate(Object target, boolean vertical, byte mode);
}
