package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

class GraphTest {
    private final Graph graph = new Graph();

    private Node node(double x, double y) {
        NodeBase n = new NodeBase();
        n.setBounds(x, y, 20, 10);
        return graph.createNode(n);
    }

    @Test
    void boundingBoxHoldsNodesAndEdgePathsAndIsAFreshCopy() {
        assertEquals(new Rectangle(), graph.getBoundingBox());
        Node a = node(0, 0), b = node(100, 0);
        StraightEdge e = new StraightEdge();
        graph.createEdge(a, b, e);
        e.appendBend(50, 80);
        Rectangle r = graph.getBoundingBox();
        assertEquals(new Rectangle(0, 0, 120, 80), r);
        r.x -= 10;
        assertEquals(new Rectangle(0, 0, 120, 80), graph.getBoundingBox());
    }

    @Test
    void selectionIsKeptByTheViewsAndAnnounced() {
        Node a = node(0, 0), b = node(100, 0);
        Edge e = graph.createEdge(a, b, new StraightEdge());
        List<String> events = new ArrayList<>();
        graph.addPropertyChangeListener(ev -> events.add(ev.getPropertyName() + " " + ev.getNewValue()));
        graph.setSelected(b, true);
        graph.getEdgeView(e).setSelected(true);
        assertTrue(graph.isNodeSelected(b) && graph.getRealizer(b).isSelected());
        assertFalse(graph.isNodeSelected(a));
        ObjectCursor c = graph.selectedNodes();
        assertSame(b, c.node());
        c.next();
        assertFalse(c.ok());
        assertSame(e, graph.selectedEdges().edge());
        assertEquals(List.of("selected true"), events);
    }
}
