package app.graph.group;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.graph.model.BaseGraph;
import app.graph.model.Node;
import app.graph.view.Graph;

class NodeFactoryTest {
    @Test
    void attachesToItsGraphAndCountsDepth() {
        Graph graph = new Graph();
        assertNull(NodeFactory.forGraph(graph));
        assertNull(NodeFactory.forGraph(new BaseGraph()));
        NodeFactory f = new NodeFactory(graph);
        assertSame(f, NodeFactory.forGraph(graph));

        Node outer = graph.createNode(), inner = graph.createNode(), leaf = graph.createNode();
        f.setParentNode(inner, outer);
        f.setParentNode(leaf, inner);
        assertTrue(f.isGroupNode(outer));
        assertFalse(f.isGroupNode(leaf));
        assertSame(inner, f.getParentNode(leaf));
        assertEquals(0, f.getDepth(outer));
        assertEquals(2, f.getDepth(leaf));
        f.setParentNode(leaf, null);
        assertEquals(0, f.getDepth(leaf));
    }
}
