package app.graph.view;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import app.graph.model.Node;
import app.graph.view.group.GroupFactory;

/**
 * An action on the graph of a canvas: the one given, else the one the event came from.
 */
public abstract class EditorAction extends AbstractAction {
    private final Canvas canvas;

    protected EditorAction(String name, Canvas canvas) {
        super(name);
        this.canvas = canvas;
    }

    /** The canvas to act on, or null. */
    protected Canvas getCanvas(ActionEvent e) {
        Object src = e.getSource();
        return canvas != null || !(src instanceof Component) ? canvas : src instanceof Canvas ? (Canvas) src
                : (Canvas) SwingUtilities.getAncestorOfClass(Canvas.class, (Component) src);
    }

    /** Whether a node the action makes gets selected; true here. */
    protected boolean isSelectionEnabled() {
        return true;
    }

    /** Makes groups in the graph; null when the graph has no group hierarchy. */
    protected GroupFactory getFactory(Graph graph) {
        return graph.getNodeFactory() == null ? null : new GroupFactory(graph);
    }

    /** Sets the group's box to enclose the nodes in it. */
    protected void initBounds(Node group, Graph graph) {
        graph.getRealizer(group).setFrame(graph.getNodeLayouts().get(group).getBoundingBox());
    }

    /** Lays the group's labels out again for its new size. */
    protected void layoutNode(Node group, Graph graph) {
        graph.getRealizer(group).invalidate();
    }
}
