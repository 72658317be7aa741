package app.graph.view;

import java.awt.event.ActionEvent;

/**
 * Gives the canvas an action event is meant for.
 */
public abstract class ViewProvider {
    protected abstract Canvas createView(ActionEvent evt);
}
