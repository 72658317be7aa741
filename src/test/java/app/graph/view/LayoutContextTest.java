/*
 * Drives a LayoutContext over a group hierarchy step by step and records each item its handler
 * receives. Group g holds a and b, c is top-level, and the edges run c to g, a to b and b to c.
 * Each test adds one walker to context.items and calls step until it returns true.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;

class LayoutContextTest {
    private final Graph graph = new Graph();
    private final NodeFactory groups = new NodeFactory(graph);
    private final Node g = graph.createNode(), a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
    private final Edge cg = graph.createEdge(c, g), ab = graph.createEdge(a, b), bc = graph.createEdge(b, c);
    private final List<Object> handled = new ArrayList<>();
    private final LayoutContext context = new LayoutContext(groups, null, handled::add);

    {
        groups.setParentNode(a, g);
        groups.setParentNode(b, g);
    }

    /**
     * Counts step calls, including the final one that returns true, so the result is the number of
     * slices the walk took.
     */
    private int slices() {
        int n = 1;
        while (!context.step(0)) {
            n++;
        }
        return n;
    }

    @Test
    void visitsTheHierarchyOneNodePerSlice() {
        context.items.add(new LazyNodeIterator(context));
        assertEquals(8, slices());
        // The top-level nodes g and c come first, then g's children a and b.
        assertEquals(List.of(g, c, a, b), handled);
    }

    @Test
    void handsOnEdgesToVisitedNodesInsideAndAcrossGroups() {
        context.items.add(new NodeGrouper(context));
        assertTrue(slices() > 1);
        // Only cg and bc reach the handler, not ab, which stays inside g, and both children of g
        // end up marked in visited.
        assertEquals(List.of(cg, bc), handled);
        assertTrue(context.visited.get(a.getIndex()) && context.visited.get(b.getIndex()));
    }

    @Test
    void anErrorFromTheHandlerStopsTheWalk() {
        LayoutContext[] failing = new LayoutContext[1];
        failing[0] = new LayoutContext(groups, null, item -> {
            handled.add(item);
            // The handler records an error after taking its item.
            failing[0].errors.add("bad");
        });
        failing[0].items.add(new LazyNodeIterator(failing[0]));
        // Even with argument 1000, step returns false once the error is recorded, and no item
        // after g is handled.
        assertFalse(failing[0].step(1000));
        assertEquals(List.of(g), handled);
    }
}
