package app.graph.view;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Tells a cell editing controller that its editor stopped or cancelled editing.
 */
class EditorListener implements CellEditorListener {
    private final CellEditingController controller;

    EditorListener(CellEditingController controller) {
        this.controller = controller;
    }

    public void editingStopped(ChangeEvent e) {
        controller.cellEditingStopped();
    }

    public void editingCanceled(ChangeEvent e) {
        controller.cellEditingCanceled();
    }
}
