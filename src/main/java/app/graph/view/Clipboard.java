package app.graph.view;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.graph.geom.Geometry;
import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * Copies of graph items taken from an editor's graph and pasted back into it at a location. It
 * tells its listeners ("empty") when it fills; its paste action pastes the copies.
 */
public class Clipboard {
    /** How far each paste lies from the one before, so that pasted copies do not cover each other. */
    private static final double PASTE_OFFSET = 20;

    private final PEditor editor;
    private final Graph graph;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private Graph content = new Graph();
    private PasteAction pasteAction;

    /** A clipboard of graph, which is shown in editor (a Canvas is one). */
    public Clipboard(PEditor editor, Graph graph) {
        this.editor = editor;
        this.graph = graph;
    }

    static PEditor getEditor(Clipboard clipboard) {
        return clipboard.editor;
    }

    /** The graph pasted into. */
    Graph getGraph() {
        return graph;
    }

    boolean isEmpty() {
        return content.firstNode() == null;
    }

    void addListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    /** Pastes go into the group under the paste location (see PasteAction). */
    byte getPasteTargetGroupPolicy() {
        return 1;
    }

    /** Takes copies of the graph's selected nodes and of the edges between them. */
    public void copy() {
        boolean wasEmpty = isEmpty();
        content = new Graph();
        new GraphCopier(new DefaultGraphCopier()).apply(graph, items(graph.selectedNodes()), items(graph.getEdgeCursor()),
                content);
        listeners.firePropertyChange("empty", wasEmpty, isEmpty());
    }

    /**
     * Puts copies of the content into target, centred on (x, y) and into the group parent (null:
     * the top level). The copies become the selection.
     */
    void paste(Graph target, Node parent, double x, double y) {
        GraphCopier copier = new GraphCopier(new DefaultGraphCopier());
        copier.apply(content, items(content.getNodeCursor()), items(content.getEdgeCursor()), target);
        Rectangle box = content.getBoundingBox();
        double dx = x - box.getCenterX(), dy = y - box.getCenterY();
        target.select(target.selectedNodes(), false);
        NodeFactory hierarchy = target.getNodeFactory();
        for (Object n : copier.nodeMap.values()) {
            target.getRealizer((Node) n).moveBy(dx, dy);
            if (hierarchy != null && parent != null) {
                hierarchy.setParentNode((Node) n, parent);
            }
            target.setSelected((Node) n, true);
        }
        for (Object e : copier.edgeMap.values()) {
            BaseEdge view = target.getEdgeView((Edge) e);
            for (Bend b : (List<Bend>) items(view.bendCursor())) {
                view.removeBend(b);
                view.appendBend(b.getX() + dx, b.getY() + dy);
            }
        }
    }

    /** The action that pastes this clipboard's copies into its graph; enabled once it holds some. */
    public Action getPasteAction() {
        if (pasteAction == null) {
            pasteAction = new PasteAction(this);
        }
        return pasteAction;
    }

    /** Where the next paste goes after one at (x, y). */
    Geometry toPasteLocation(double x, double y) {
        return new Geometry(x + PASTE_OFFSET, y + PASTE_OFFSET);
    }

    /** The cursor's items in order. */
    static List items(ObjectCursor c) {
        List items = new ArrayList();
        for (; c.ok(); c.next()) {
            items.add(c.current());
        }
        return items;
    }
}
