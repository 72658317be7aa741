/*
 * Tests a layout that copies part of a source graph into a separate target graph and keeps maps
 * between them in both directions. Without auto-routing, only the selected edges and their end
 * nodes are copied, with positions kept. With auto-routing, the group ancestors of the copied
 * nodes come along, together with their parent links. The fixture nests a inside group inside
 * outer, and of the edges a→b and b→c only a→b is selected.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;

class RoutedLayoutTest {
    private final Graph source = new Graph();
    private final NodeFactory groups = new NodeFactory(source);
    /**
     * The nodes sit 10 apart on x, so a copied node can be recognised by its x.
     */
    private final Node outer = node(0), group = node(10), a = node(20), b = node(30), c = node(40);
    private final Edge ab = edge(a, b), bc = edge(b, c);

    private Node node(double x) {
        NodeBase v = new NodeBase();
        v.setBounds(x, 5, 8, 6);
        return source.createNode(v);
    }

    private Edge edge(Node s, Node t) {
        return source.createEdge(s, t, new StraightEdge());
    }

    {
        // The instance initializer runs after the field initializers, so the nodes and edges
        // already exist when the hierarchy and the selection are set.
        groups.setParentNode(a, group);
        groups.setParentNode(group, outer);
        source.getEdgeView(ab).setSelected(true);
    }

    @Test
    void copiesSelectedEdgesWithTheirEndNodes() {
        RoutedLayout layout = new RoutedLayout(source);
        layout.doLayout(source);
        Graph target = layout.getTarget();
        // Only a and b, the ends of the selected edge, are copied; group, outer and c are left
        // out.
        assertEquals(2, count(target));
        Node ta = layout.mapTargetNode(a);
        assertSame(a, layout.mapSourceNode(ta));
        assertEquals(20, target.getRealizer(ta).getX());
        Edge e = layout.mapTargetEdge(ab);
        assertSame(ta, e.getSource());
        assertSame(layout.mapTargetNode(b), e.getTarget());
        assertNull(layout.mapTargetEdge(bc));
        // Without auto-routing, the target has no group hierarchy at all.
        assertNull(target.getNodeFactory());
    }

    @Test
    void autoRouteAlsoCopiesTheGroupAncestorsIntoTheTargetHierarchy() {
        RoutedLayout layout = new RoutedLayout(source);
        layout.setAutoRoute(true);
        layout.doLayout(source);
        Graph target = layout.getTarget();
        // a and b plus a's two ancestors, group and outer.
        assertEquals(4, count(target));
        NodeFactory copied = target.getNodeFactory();
        assertSame(layout.mapTargetNode(group), copied.getParentNode(layout.mapTargetNode(a)));
        assertSame(layout.mapTargetNode(outer), copied.getParentNode(layout.mapTargetNode(group)));
        assertTrue(copied.isGroupNode(layout.mapTargetNode(outer)));
        // b had no parent in the source and gets none in the copy.
        assertNull(copied.getParentNode(layout.mapTargetNode(b)));
    }

    @Test
    void aRunWithoutSelectedEdgesCopiesNothingAndForgetsTheLastMaps() {
        RoutedLayout layout = new RoutedLayout(source);
        layout.doLayout(source);
        source.getEdgeView(ab).setSelected(false);
        // On a second run with nothing selected, the node maps from the first run are gone. The
        // target still counts two nodes, so this run adds none.
        layout.doLayout(source);
        assertNull(layout.mapTargetNode(a));
        assertEquals(2, count(layout.getTarget()));
    }

    private static int count(Graph g) {
        int n = 0;
        for (app.graph.model.ObjectCursor c = g.getNodeCursor(); c.ok(); c.next()) {
            n++;
        }
        return n;
    }
}
