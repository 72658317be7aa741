package app.graph.view;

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

/**
 * The view graph: a model graph whose nodes have views (Node2), with its group hierarchy and
 * change listeners.
 */
public class Graph extends BaseGraph {
    private final Map<Node, Node2> realizers = new HashMap<>();
    private final Map<Edge, BaseEdge> edgeViews = new HashMap<>();
    private NodeFactory nodeFactory;
    private final List<PropertyChangeListener> listeners = new ArrayList<>();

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

    /** The view of an edge, or null. */
    public BaseEdge getEdgeView(Edge e) {
        return edgeViews.get(e);
    }

    /** The view of a node, or null. */
    public Node2 getRealizer(Node n) {
        return realizers.get(n);
    }

    /** The group hierarchy of this graph, null while it has none. */
    public NodeFactory getNodeFactory() {
        return nodeFactory;
    }

    public void setNodeFactory(NodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        listeners.add(l);
    }

    /** Tells the listeners that a property of a node's view changed; the node is the source. */
    public void fireNodeChange(Node node, String property, Object oldValue, Object newValue) {
        PropertyChangeEvent e = new PropertyChangeEvent(node, property, oldValue, newValue);
        for (PropertyChangeListener l : new ArrayList<>(listeners)) {
            l.propertyChange(e);
        }
    }
}
