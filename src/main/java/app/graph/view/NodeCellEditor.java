package app.graph.view;

import javax.swing.CellEditor;
import javax.swing.JComponent;

/**
 * A cell editor for the value of a node, edited in place over the node's view.
 */
public interface NodeCellEditor extends CellEditor {
    /** The component that edits value for the node shown by node on view. */
    JComponent getNodeCellEditorComponent(Canvas view, Node2 node, Object value, boolean selected);
}
