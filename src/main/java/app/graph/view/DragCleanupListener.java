/*
 * Clears the drop controller's dragged node when a drag ends, whether the drop succeeded or not,
 * but only if that drag started with this listener's node.
 */
package app.graph.view;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Resets the drag state after a drag operation has been finished.
 */
class DragCleanupListener extends DragSourceAdapter {

    private final DropController owner;
    private final Node2 node;

    DragCleanupListener(final DropController controller, final Node2 node) {
        super();
        owner = controller;
        this.node = node;
    }

    public void dragDropEnd(DragSourceDropEvent dropEvent) {
        // Identity check: if a newer drag has replaced the dragged node, its state is left
        // untouched.
        if (DropController.getDraggedNode(owner) == node) {
            DropController.setDraggedNode(owner, null);
            DropController.setDraggedNode(owner, null);
        }
    }
    
}
