package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.graph.base.ElementList;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * What lies under a point of a canvas: the hit result, topmost item first.
 */
public class InputContext extends ElementList {

    /** An empty result, to be filled with the add methods. */
    public InputContext() {
    }

    /**
     * Collects the items of the canvas's graph under the world point (x, y), kind by kind in the
     * given order: 0 bend, 1 edge port, 2 edge label (EdgeText), 3 edge, 4 node (the model items),
     * 5 node label (Port), 6 node port (Anchor2). Bends and ports are hit within 3 units. With
     * first set only the first item found is kept.
     */
    public InputContext(Canvas view, double x, double y, boolean first, int... kinds) {
        this(view.getGraph(), x, y, first, kinds);
    }

    /** As above, on the graph itself. */
    public InputContext(Graph graph, double x, double y, boolean first, int... kinds) {
        if (graph == null) {
            return;
        }
        List<Node2> nodes = new ArrayList<>();
        List<BaseEdge> edges = new ArrayList<>();
        // later items are painted over earlier ones, so they come first
        for (ObjectCursor c = graph.getNodeCursor(); c.ok(); c.next()) {
            Node2 n = graph.getRealizer(c.node());
            if (n != null && n.isVisible()) {
                nodes.add(0, n);
            }
        }
        for (ObjectCursor c = graph.getEdgeCursor(); c.ok(); c.next()) {
            BaseEdge e = graph.getEdgeView(c.edge());
            if (e != null && e.isVisible()) {
                edges.add(0, e);
            }
        }
        for (int kind : kinds) {
            if (kind < 4) {
                for (BaseEdge e : edges) {
                    hitEdge(kind, e, x, y);
                }
            } else {
                for (Node2 n : nodes) {
                    hitNode(kind, n, x, y);
                }
            }
            if (first && !isEmpty()) {
                while (size() > 1) {
                    removeLast();
                }
                return;
            }
        }
    }

    private void hitEdge(int kind, BaseEdge e, double x, double y) {
        if (kind == 0) {
            for (LayoutSource c = e.bendCursor(); c.ok(); c.next()) {
                Bend b = c.getLayoutNode();
                addNear(b, b.getX(), b.getY(), x, y);
            }
        } else if (kind == 1) {
            for (Port2 p : new Port2[] {e.sourcePort(), e.targetPort()}) {
                if (p.hitTest(x, y)) {
                    add(p);
                }
            }
        } else if (kind == 2) {
            for (int i = 0; i < e.getLabelCount(); i++) {
                addIn(e.getLabel(i), x, y);
            }
        } else if (e.containsPoint(x, y)) {
            add(e.getEdge());
        }
    }

    private void hitNode(int kind, Node2 n, double x, double y) {
        if (kind == 4) {
            if (n.contains(x, y)) {
                add(n.getNode());
            }
        } else if (kind == 5) {
            for (int i = 0; i < n.getLabelCount(); i++) {
                addIn(n.getLabel(i), x, y);
            }
        } else {
            for (int i = 0; i < n.anchorCount(); i++) {
                Anchor2 a = n.getPortAt(i);
                addNear(a, n.getCenterX() + a.getOffsetX(), n.getCenterY() + a.getOffsetY(), x, y);
            }
        }
    }

    private void addNear(Object item, double ix, double iy, double x, double y) {
        if (Math.abs(ix - x) <= 3 && Math.abs(iy - y) <= 3) {
            add(item);
        }
    }

    private void addIn(Cell label, double x, double y) {
        if (label.isVisible() && label.getBox().contains(x, y, true)) {
            add(label);
        }
    }

    public void addNode(Node n) {
        add(n);
    }

    public void addEdge(Edge e) {
        add(e);
    }

    /** Adds a node label. */
    public void addPort(Port label) {
        add(label);
    }

    public void addEdgeLabel(EdgeText label) {
        add(label);
    }

    /** Adds a node port. */
    public void addAnchor(Anchor2 port) {
        add(port);
    }

    public boolean hasNode() {
        return getNode() != null;
    }

    /** The first node hit, or null. */
    public Node getNode() {
        for (Object o : this) {
            if (o instanceof Node) {
                return (Node) o;
            }
        }
        return null;
    }

    public boolean hasEdge() {
        return getEdge() != null;
    }

    /** The first edge hit, or null. */
    public Edge getEdge() {
        for (Object o : this) {
            if (o instanceof Edge) {
                return (Edge) o;
            }
        }
        return null;
    }
}
