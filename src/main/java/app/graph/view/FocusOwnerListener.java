package app.graph.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.awt.KeyboardFocusManager;

/**
 * Lets a cell editing controller end its edit when the focus leaves the editor for the view's
 * window.
 */
class FocusOwnerListener implements PropertyChangeListener {
    private final CellEditingController controller;
    private final KeyboardFocusManager focusManager;

    FocusOwnerListener(CellEditingController controller, KeyboardFocusManager focusManager) {
        this.controller = controller;
        this.focusManager = focusManager;
    }

    public void propertyChange(PropertyChangeEvent e) {
        CellEditingController.checkFocusOwnerOf(controller, focusManager.getPermanentFocusOwner());
    }
}
