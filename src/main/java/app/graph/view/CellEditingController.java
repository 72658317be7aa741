/*
 * Edits graph nodes in place: editNode, or a double click on a node, looks up a NodeCellEditor for
 * that node and places its component on the view's editor layer at the node's position. While the
 * editor is shown, mouse events go first to a child Controller. Editing state lives in
 * activeEditor and editingCell. stopCellEditing and cancelCellEditing only ask the editor to
 * finish; the fields are cleared and the component removed in cellEditingStopped and
 * cellEditingCanceled. On stop the editor's value is written back to the model map; on cancel it
 * is discarded.
 */
package app.graph.view;

import java.applet.Applet;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;

import app.graph.model.EditorMap;
import app.graph.model.Node;
import app.graph.util.Mapping;

/**
 * A controller that edits nodes in place using node cell editors.
 */
public class CellEditingController extends EditMode {

    /**
     * Constructs a controller with the specified cell editor
     * and model.
     * @param editor the cell editor.
     * @param defaultModel the model.
     */
    public CellEditingController(final NodeCellEditor editor,
                                 final EditorMap defaultModel) {

        // Wraps the one editor as the editor map, so node lookups in getNodeCellEditor go through
        // it.
        this(Mapping.constant(editor),
                defaultModel);
    }

    /**
     * Constructs a controller with the specified cell editors
     * and model.
     * @param editorModel the cell editors.
     * @param defaultModel the model.
     */
    public CellEditingController(final EditorMap editorModel,
                                 final EditorMap defaultModel) {
        super();

        // nodeEditors decides which nodes are editable and with which editor; model holds the user
        // objects handed to the editor and written back on stop.
        this.nodeEditors = editorModel;
        this.model = defaultModel;
    }

    /**
     * Tries to enter an editing mode for the specified node.
     * @param node the node to edit.
     * @param e an Event that may affect the definition of an editing style.
     * @return <code>true</code> if the controller has successfully entered
     * editing mode for <i>node<i>, return <code>false</code> otherwise.
     */
    public boolean editNode(final Node node,
                            final EventObject e) {
        boolean continued = true;

        // A running session must end before a new one starts; if the current editor refuses to
        // stop, editNode returns false and the old session stays.
        if (isNodeEditable(node)) {
            continued = !isCellEditing() || stopCellEditing();
        } else {
            continued = false;
        }

        if (!continued) {
            return false;
        }

        // The realizer supplies the position, size and selection state that startCellEditing and
        // installEditor use.
        final Node2 target = getGraph().getRealizer(node);
        final NodeCellEditor editor = getNodeCellEditor(node);

        // A null event skips the editor's own isCellEditable check, so a call from code starts
        // editing whenever an editor exists.
        if (editor != null && (e == null || editor.isCellEditable(e))) {
            startCellEditing(target, editor);

            // The click that started editing is forwarded to the newly installed mouseHandler, so
            // the editor component receives it as well.
            if (e instanceof MouseEvent &&
                ((MouseEvent) e).getID() == MouseEvent.MOUSE_CLICKED &&
                mouseHandler != null &&
                isCellEditing()) {
                mouseHandler.mouseClicked((MouseEvent) e);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * A node counts as editable only when its map entry is a NodeCellEditor; a missing entry or a
     * value of any other type means not editable.
     */
    public boolean isNodeEditable(final Node node) {
        return getNodeCellEditor(node) != null;
    }

    /**
     * Runs only while no child handler is installed. When not editing, only a qualifying click on
     * a node starts editing. When editing, the focus check runs first and may end the session,
     * which is why isCellEditing is tested again before the press check.
     */
    private void handleMouseEvent(final MouseEvent e) {
        if (!isCellEditing()) {
            if (!shouldStartCellEditing(e)) {
                return;
            }

            final InputContext context = getHitInfo(e);

            if (context.getNode() == null) {
                return;
            }

            editNode(context.getNode(), e);

            return;
        }

        checkFocusOwner(KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner());

        if (!isCellEditing()) {
            return;
        }

        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            final Node node = getHitInfo(e).getNode();

            // A press on the node being edited keeps the session; a press on empty space or
            // another node stops it, falling back to cancel if the editor refuses.
            if (node == null || node != editingCell.getNode()) {
                if (!stopCellEditing()) {
                    cancelCellEditing();
                }
            }
        }
    }

    /**
     * Returns the value stored for the node in the model map; it is the value passed to the editor
     * component when editing starts.
     */
    public Object getUserObject(final Node editingNode) { //NOPMD
        return model.get(editingNode);
    }

    /**
     * Stores the edited value for the node; cellEditingStopped calls this with the editor's
     * current value.
     */
    public void setUserObject(final Node editingNode, final Object userObject) { //NOPMD
        model.put(editingNode, userObject);
    }

    /**
     * Exactly two clicks are needed: a single click does not start editing, and neither does a
     * triple click, whose count is 3.
     */
    protected boolean shouldStartCellEditing(final MouseEvent e) {
        return e.getID() == MouseEvent.MOUSE_CLICKED &&
                e.getClickCount() == 2;
    }

    /**
     * Returns null when there is no editor map or when the entry for the node is not a
     * NodeCellEditor.
     */
    public NodeCellEditor getNodeCellEditor(final Node node) {
        Object editor = null;

        if (nodeEditors != null) {
            editor = nodeEditors.get(node);
        }

        return editor instanceof NodeCellEditor
                ? (NodeCellEditor) editor
                : null;
    }

    /**
     * Editing state is defined only by activeEditor, which is set in startCellEditing and cleared
     * in cellEditingStopped or cellEditingCanceled.
     */
    public boolean isCellEditing() {
        return activeEditor != null;
    }

    public void startCellEditing(final Node2 node, final NodeCellEditor editor) { //NOPMD
        if (isCellEditing() && !stopCellEditing()) {
            cancelCellEditing();
        }

        // Checked again because stopping and cancelling only ask the editor; if the fields were
        // not cleared, the new editor is not installed and the call has no effect.
        if (!isCellEditing()) {
            activeEditor = editor;
            editingCell = node;

            // The listener is registered before the component is installed and is removed again in
            // both cellEditingStopped and cellEditingCanceled.
            editor.addCellEditorListener(editorListener);

            // The editor builds its component from the view, the realizer, the node's current user
            // object and whether the node is selected.
            installEditor(editor.getNodeCellEditorComponent(
                view,
                node,
                getUserObject(node.getNode()),
                node.isSelected()), node);
        }
    }

    public NodeCellEditor getEditor() { //NOPMD
        return activeEditor;
    }

    public Node getEditingNode() { //NOPMD
        return editingCell != null
            ? editingCell.getNode()
            : null;
    }

    /**
     * Only asks the editor; the actual cleanup happens in cellEditingCanceled.
     */
    public void cancelCellEditing() {
        if (activeEditor != null) {
            activeEditor.cancelCellEditing();
        }
    }

    /**
     * Stops cell editing if an editor is active.
     * @return <code>true</code> if editing was stopped or no editor
     * was active, <code>false</code> otherwise.
     */
    public boolean stopCellEditing() {
        if (activeEditor != null) {
            return activeEditor.stopCellEditing();
        }

        return true;
    }

    /**
     * Tears down in a fixed order: the listener is removed, the component, overlay and focus
     * listener are removed, the fields are cleared, and the parent mode is reactivated; the edited
     * value is not stored.
     */
    protected void cellEditingCanceled() {
        if (activeEditor != null) {
            activeEditor.removeCellEditorListener(editorListener);

            removeEditor();

            activeEditor = null;
            editingCell = null;
            reactivateParent();
        }
    }

    protected void cellEditingStopped() {
        if (activeEditor != null) {
            // The value is written before editingCell is cleared, because the node is read through
            // it.
            setUserObject(
                editingCell.getNode(),
                activeEditor.getCellEditorValue());

            activeEditor.removeCellEditorListener(editorListener);

            removeEditor();

            activeEditor = null;
            editingCell = null;
            reactivateParent();
        }
    }

    public void mouseMoved(final MouseEvent e) {
        if (mouseHandler != null) {
            mouseHandler.mouseMoved(e);
        }
    }

    /**
     * Acts only on MOUSE_PRESSED events, so with events of their usual ids only mousePressed ends
     * a session through this path.
     */
    private void cancelOnPress(final MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            final Node node = getHitInfo(e).getNode();

            if (node == null || node != editingCell.getNode()) {
                if (!stopCellEditing()) {
                    cancelCellEditing();
                }
            }
        }
    }

    /**
     * While an editor is installed, events go to the child handler first and then to the press
     * check; otherwise handleMouseEvent decides whether editing starts or ends.
     */
    public void mouseReleased(final MouseEvent e) {
        if (mouseHandler != null) {
            mouseHandler.mouseReleased(e);

            cancelOnPress(e);
        } else {
            handleMouseEvent(e);
        }
    }

    public void mouseDragged(final MouseEvent e) {
        if (mouseHandler != null) {
            mouseHandler.mouseDragged(e);

            cancelOnPress(e);
        } else {
            handleMouseEvent(e);
        }
    }

    public void mousePressed(final MouseEvent e) {
        if (mouseHandler != null) {
            mouseHandler.mousePressed(e);

            cancelOnPress(e);
        } else {
            handleMouseEvent(e);
        }
    }

    public void mouseClicked(final MouseEvent e) {
        if (mouseHandler != null) {
            mouseHandler.mouseClicked(e);

            cancelOnPress(e);
        } else {
            handleMouseEvent(e);
        }
    }

    /**
     * The child Controller is attached with a translation to the node's top-left corner, and the
     * component's bounds start at (0, 0) with the node's size. For a node at (40, 20) sized 80 by
     * 30, the translation is (40, 20) and the bounds are 0, 0, 80, 30. The EditorOverlay draws the
     * component with the same transform.
     */
    protected void installEditor(final JComponent editor, final Node2 node) {
        if (editor.getNextFocusableComponent() == null) {
            // Without a next focusable component, focus traversal out of the editor goes back to
            // the canvas component.
            editor.setNextFocusableComponent(view.getCanvasComponent());
        }

        view.getEditorLayer().add(editor);

        this.editorComponent = editor;

        // install listeners for stopping cell editing
        // for external click events

        final Controller handler = new Controller();

        setupChild(handler, null, null, null);

        mouseHandler = handler;

        final AffineTransform trans = AffineTransform.getTranslateInstance(node.getX(), node.getY());
        handler.attach(editor, trans);

        this.editorOverlay = new EditorOverlay(view, this.editorComponent, trans);
        this.view.addDrawable(editorOverlay);

        editor.setBounds(0, 0, (int) node.getWidth(), (int) node.getHeight());

        editor.validate();
        editor.requestFocusInWindow();
        editor.repaint();

        // The null check keeps a second installEditor call from registering a second listener;
        // removeEditor unregisters it and sets it back to null.
        if (focusListener == null) {
            KeyboardFocusManager focusManager =
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

            focusListener = new FocusOwnerListener(this, focusManager);
            focusManager.
                addPropertyChangeListener("permanentFocusOwner", focusListener);
        }
    }

    /**
     * Undoes installEditor: it unregisters the focus listener, lets the child handler reactivate
     * its parent, removes the component and the overlay, and repaints the canvas.
     */
    protected void removeEditor() {
        if (focusListener != null) {
            KeyboardFocusManager.
            getCurrentKeyboardFocusManager().
            removePropertyChangeListener("permanentFocusOwner", focusListener);

            focusListener = null;
        }

        if (editorComponent != null) {
            mouseHandler.reactivateParent();

            view.getEditorLayer().remove(this.editorComponent);
            view.removeDrawable(editorOverlay);
            view.getCanvasComponent().repaint();

            this.mouseHandler = null;
        }

        this.editorComponent = null;
    }

    /**
     * Walks up from the focus owner. Reaching the editor layer means focus is still inside the
     * editor. Reaching the view's own top-level window ends editing, and focus in any other
     * top-level container leaves it running.
     */
    private void checkFocusOwner(final Component focusOwner) {
        if (!isCellEditing()) {
            return;
        }

        Component f = focusOwner;

        while (f != null) {
            if (f == view.getEditorLayer()) {
                return;
            }

            // && binds tighter than ||, so this matches any Window or an Applet that has no
            // parent.
            if (f instanceof Window ||
                f instanceof Applet && f.getParent() == null) {

                if (f == SwingUtilities.getRoot(view)) {
                    if (!stopCellEditing()) {
                        cancelCellEditing();
                    }
                }

                break;
            }

            f = f.getParent();
        }
    }

    /**
     * mouseHandler is non-null exactly while an editor component is installed: it is set in
     * installEditor and cleared in removeEditor.
     */
    private Controller mouseHandler;

    private NodeCellEditor activeEditor;
    private Node2 editingCell;
    private JComponent editorComponent;
    private final CellEditorListener editorListener =
        new EditorListener(this);
    private final EditorMap nodeEditors;
    private final EditorMap model;

    private PropertyChangeListener focusListener;

    private EditorOverlay editorOverlay;

    /**
     * Gives package code access to the private focus check.
     */
    static void checkFocusOwnerOf(final CellEditingController controller, final Component focusOwner) {
        controller.checkFocusOwner(focusOwner);
    }
}
