/*
 * Tests copying part of one graph into another. GraphCopier copies the given nodes and edges
 * through a factory, and RecordingGraphFactory wraps DefaultGraphCopier to record each created
 * node and edge in maps from old to new and back. The fields build the same source for every test:
 * nodes a, b and c joined by edges ab and bc.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import app.graph.base.ElementList;
import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.Node;

class GraphCopierTest {
    private final BaseGraph source = new BaseGraph();
    private final Node a = source.createNode(), b = source.createNode(), c = source.createNode();
    private final Edge ab = source.createEdge(a, b), bc = source.createEdge(b, c);

    @Test
    void copiesThroughTheRecordingFactoryAndFillsTheOldNewMaps() {
        Map newToOld = new HashMap(), oldToNew = new HashMap(), newToOldEdges = new HashMap();
        // newEdges collects the created edges in the order they are made.
        ElementList newEdges = new ElementList();
        RecordingGraphFactory f = new RecordingGraphFactory(new DefaultGraphCopier(), newEdges, newToOld, oldToNew, newToOldEdges);
        BaseGraph target = f.createGraph();
        new GraphCopier(f).apply(source, List.of(a, b, c), List.of(ab, bc), target);
        assertEquals(3, oldToNew.size());
        Node na = (Node) oldToNew.get(a);
        assertSame(target, na.getGraph());
        assertSame(a, newToOld.get(na));
        assertEquals(2, newEdges.size());
        // ab is copied before bc, so the first recorded edge is ab's copy, joining the copies of a
        // and b.
        Edge nab = (Edge) newEdges.get(0);
        assertSame(ab, newToOldEdges.get(nab));
        assertSame(na, nab.getSource());
        assertSame(oldToNew.get(b), nab.getTarget());
    }

    @Test
    void edgesWhoseEndsWereNotCopiedAreLeftOut() {
        GraphCopier copier = new GraphCopier(new DefaultGraphCopier());
        // c is not copied, so bc has no target end in the new graph and only ab is mapped.
        copier.apply(source, List.of(a, b), List.of(ab, bc), new BaseGraph());
        assertEquals(List.of(ab), List.copyOf(copier.edgeMap.keySet()));
    }

    @Test
    void bulkCopiesPassTheRecordingFactoryUnrecorded() {
        Map recorded = new HashMap(), nodes = new HashMap(), edges = new HashMap();
        RecordingGraphFactory f = new RecordingGraphFactory(new DefaultGraphCopier(), new ElementList(), recorded, recorded, recorded);
        BaseGraph target = new BaseGraph();
        // copyWithMaps fills only the maps passed to it; the factory's recording maps stay empty.
        f.copyWithMaps(target, source, nodes, edges);
        assertTrue(recorded.isEmpty());
        assertEquals(3, nodes.size());
        // Copied edges join the copied nodes: bc's copy ends at c's copy.
        assertSame(nodes.get(c), ((Edge) edges.get(bc)).getTarget());
    }

    @Test
    void viewGraphCopiesGetCopiesOfTheViews() {
        Graph views = new Graph();
        NodeBase v = new NodeBase();
        v.setBounds(1, 2, 3, 4);
        Node n = views.createNode(v);
        Edge loop = views.createEdge(n, n, new StraightEdge());
        Graph target = new Graph();
        Map nodes = new HashMap(), edges = new HashMap();
        // Copying a Graph of views gives each copy its own view: a separate node view with the
        // same width, and a StraightEdge for the loop.
        new DefaultGraphCopier().copyWithMaps(target, views, nodes, edges);
        Node2 copy = target.getRealizer((Node) nodes.get(n));
        assertNotSame(v, copy);
        assertEquals(3, copy.getWidth());
        assertInstanceOf(StraightEdge.class, target.getEdgeView((Edge) edges.get(loop)));
    }
}
