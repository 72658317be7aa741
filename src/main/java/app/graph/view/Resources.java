package app.graph.view;

import java.awt.event.ActionEvent;

/**
 * The actions of a view and the canvas each one acts on.
 */
public abstract class Resources extends Navigator {
    /** The canvas the event's action acts on, or null. */
    Canvas viewFor(ActionEvent e) {
        Object target = getActionTarget(e);
        return target instanceof Canvas ? (Canvas) target : null;
    }
}
