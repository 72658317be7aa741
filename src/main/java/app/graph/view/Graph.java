package app.graph.view;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.group.NodeFactory;
import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * The view graph: a model graph whose nodes have views (Node2), with its group hierarchy and
 * change listeners.
 */
public class Graph extends BaseGraph {
    private final Map<Node, Node2> realizers = new HashMap<>();
    private final Map<Edge, BaseEdge> edgeViews = new HashMap<>();
    private NodeFactory nodeFactory;
    private final List<PropertyChangeListener> listeners = new ArrayList<>();
    private final List<Canvas> views = new ArrayList<>();
    private int editDepth;

    /** Creates a node shown by the given view and binds the view to it. */
    public Node createNode(Node2 view) {
        Node node = createNode();
        realizers.put(node, view);
        view.setNode(node);
        return node;
    }

    @Override
    public void removeNode(Node n) {
        super.removeNode(n);
        Node2 view = realizers.remove(n);
        if (view != null) {
            view.setNode(null);
        }
    }

    /** Creates an edge from s to t shown by the given view and binds the view to it. */
    public Edge createEdge(Node s, Node t, BaseEdge view) {
        Edge e = createEdge(s, t);
        edgeViews.put(e, view);
        view.setEdge(e);
        return e;
    }

    @Override
    public void removeEdge(Edge e) {
        super.removeEdge(e);
        BaseEdge view = edgeViews.remove(e);
        if (view != null) {
            view.setEdge(null);
        }
    }

    /** Registers a canvas that shows this graph. */
    public void attachView(Canvas view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Stops telling a canvas of changes to this graph. */
    public void detachView(Canvas view) {
        views.remove(view);
    }

    /** Repaints the canvases that show this graph. */
    public void refresh() {
        for (Canvas v : views) {
            v.updateView();
        }
    }

    /** The first canvas attached, or null. */
    public GraphView getView() {
        return views.isEmpty() ? null : views.get(0);
    }

    /** The view of an edge, or null. */
    public BaseEdge getEdgeView(Edge e) {
        return edgeViews.get(e);
    }

    /** Shows the node by the given view instead of its former one. */
    public void setRealizer(Node n, Node2 view) {
        Node2 old = realizers.put(n, view);
        if (old != null) {
            old.setNode(null);
        }
        view.setNode(n);
    }

    /** Shows the edge by the given view instead of its former one. */
    public void setEdgeView(Edge e, BaseEdge view) {
        BaseEdge old = edgeViews.put(e, view);
        if (old != null) {
            old.setEdge(null);
        }
        view.setEdge(e);
    }

    /** The view of a node, or null. */
    public Node2 getRealizer(Node n) {
        return realizers.get(n);
    }

    public boolean isNodeSelected(Node n) {
        return getRealizer(n).isSelected();
    }

    public boolean isEdgeSelected(Edge e) {
        return getEdgeView(e).isSelected();
    }

    /** Selects or deselects the view of a node and tells the listeners ("selected"). */
    public void setSelected(Node n, boolean selected) {
        Node2 view = getRealizer(n);
        boolean old = view.isSelected();
        view.setSelected(selected);
        fireNodeChange(n, "selected", old, selected);
    }

    /** A cursor over the selected nodes. */
    public ObjectCursor selectedNodes() {
        List<Node> nodes = new ArrayList<>();
        for (ObjectCursor c = getNodeCursor(); c.ok(); c.next()) {
            if (isNodeSelected(c.node())) {
                nodes.add(c.node());
            }
        }
        return ObjectCursor.of(nodes);
    }

    /** A cursor over the selected edges. */
    public ObjectCursor selectedEdges() {
        List<Edge> edges = new ArrayList<>();
        for (ObjectCursor c = getEdgeCursor(); c.ok(); c.next()) {
            if (isEdgeSelected(c.edge())) {
                edges.add(c.edge());
            }
        }
        return ObjectCursor.of(edges);
    }

    public int getSelectionSize() {
        int n = 0;
        for (ObjectCursor c = selectedNodes(); c.ok(); c.next()) {
            n++;
        }
        return n;
    }

    /** Selects or deselects the cursor's items, nodes or edges, and tells the listeners. */
    public void select(ObjectCursor c, boolean selected) {
        for (; c.ok(); c.next()) {
            if (c.current() instanceof Node) {
                setSelected(c.node(), selected);
            } else {
                boolean old = isEdgeSelected(c.edge());
                getEdgeView(c.edge()).setSelected(selected);
                fireNodeChange(c.edge(), "selected", old, selected);
            }
        }
    }

    /** A cursor over the selected bends. */
    public LayoutSource getLayoutSource() {
        Obstacles bends = new Obstacles();
        for (BaseEdge v : edgeViews.values()) {
            for (LayoutSource c = v.bendCursor(); c.ok(); c.next()) {
                if (c.getLayoutNode().isSelected()) {
                    bends.insertBefore(c.getLayoutNode(), null);
                }
            }
        }
        return bends.cursor();
    }

    public void setCenter(Node n, double x, double y) {
        getRealizer(n).setCenter(x, y);
    }

    public void setSize(Node n, double w, double h) {
        getRealizer(n).setSize(w, h);
    }

    public void setLocation(Node n, double x, double y) {
        getRealizer(n).setLocation(x, y);
    }

    /** Per group node, a graph holding the views of the nodes in it, for their bounds. */
    public Map<Node, Graph> getNodeLayouts() {
        Map<Node, Graph> layouts = new HashMap<>();
        for (ObjectCursor c = getNodeCursor(); c.ok(); c.next()) {
            Node parent = nodeFactory == null ? null : nodeFactory.getParentNode(c.node());
            if (parent != null) {
                layouts.computeIfAbsent(parent, p -> new Graph()).realizers.put(c.node(), getRealizer(c.node()));
            }
        }
        return layouts;
    }

    /** Starts a change made by several calls; the views are refreshed when the outermost one ends. */
    public void beginEdit() {
        editDepth++;
    }

    public void endEdit() {
        if (--editDepth == 0) {
            refresh();
        }
    }

    /** Shows a finished change in the views. */
    public void commit() {
        refresh();
    }

    /** A new rectangle around all node and edge views; empty at (0, 0) for an empty graph. */
    public Rectangle getBoundingBox() {
        Rectangle2D.Double r = new Rectangle2D.Double(0, 0, -1, -1);
        for (Node2 v : realizers.values()) {
            v.calcUnionRect(r);
        }
        for (BaseEdge v : edgeViews.values()) {
            v.addToBounds(r);
        }
        return r.width < 0 ? new Rectangle() : r.getBounds();
    }

    /** The group hierarchy of this graph, null while it has none. */
    public NodeFactory getNodeFactory() {
        return nodeFactory;
    }

    public void setNodeFactory(NodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;
    }

    /** The copy factory for this graph's nodes and edges. */
    public app.graph.util.ViewContext getViewContext() {
        return new DefaultGraphCopier();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        listeners.add(l);
    }

    /** Tells the listeners that a property of a node's (or edge's) view changed; the item is the source. */
    public void fireNodeChange(Object node, String property, Object oldValue, Object newValue) {
        PropertyChangeEvent e = new PropertyChangeEvent(node, property, oldValue, newValue);
        for (PropertyChangeListener l : new ArrayList<>(listeners)) {
            l.propertyChange(e);
        }
    }
}
