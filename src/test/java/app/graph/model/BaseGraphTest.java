/*
 * Checks the base graph's life cycle: creating nodes and edges, walking them by cursor, removing a
 * node together with its edges, and clearing the graph. Node and edge cursors list items in
 * creation order, and a self-loop appears only once in its node's edge list.
 */
package app.graph.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BaseGraphTest {
    /**
     * Drains the cursor into a list, leaving the cursor past its last item.
     */
    private static List<Object> items(ObjectCursor c) {
        List<Object> out = new ArrayList<>();
        for (; c.ok(); c.next()) {
            out.add(c.current());
        }
        return out;
    }

    @Test
    void createConnectIterateAndRemove() {
        BaseGraph g = new BaseGraph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c), loop = g.createEdge(c, c);
        assertSame(g, a.getGraph());
        assertEquals(List.of(a, b, c), items(g.getNodeCursor()));
        assertEquals(List.of(ab, bc, loop), items(g.getEdgeCursor()));
        assertEquals(List.of(ab, bc), items(b.getEdgeCursor()));
        assertEquals(List.of(bc, loop), items(c.getEdgeCursor()));
        assertTrue(loop.isLoop());

        // Removing b also removes ab and bc, keeps the loop, and renumbers c from index 2 to 1.
        g.removeNode(b);
        assertNull(b.getGraph());
        assertFalse(g.contains(b));
        assertEquals(List.of(loop), items(g.getEdgeCursor()));
        assertEquals(List.of(loop), items(c.getEdgeCursor()));
        assertEquals(1, c.getIndex());
        assertSame(a, g.firstNode());

        g.clear();
        assertNull(g.firstNode());
        assertNull(g.firstEdge());
    }
}
