/*
 * Gathers nodes and their depths during a graph traversal and buffers the edges it meets, then
 * keeps only the edges that join consecutive depths. addRoot and addNode record a node at a depth,
 * and recordEdge appends to three parallel lists. flushEdges judges the buffered entries index by
 * index and then empties them, so an edge must be recorded before the flush that is meant to judge
 * it.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.Collection;

import app.graph.model.EditorMap;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.DepthMaps;

class EdgeCollector implements EdgeVisitor {

    private final Collection nodes;
    private final Collection allowed;
    private final EditorMap depths;
    /**
     * sources, edges and destinations are parallel lists, so index i of each describes the same
     * recorded edge.
     */
    private final ArrayList sources;
    private final ArrayList edges;
    private final ArrayList destinations;

    EdgeCollector(Collection nodes, Collection allowed) {
        this.nodes = nodes;
        this.allowed = allowed;
        depths = DepthMaps.create();
        sources = new ArrayList();
        edges = new ArrayList();
        destinations = new ArrayList();
    }

    public void onIteration(int objectsProcessed) {
    }

    public boolean flushEdges(int objectsProcessed) {
        boolean flag = Node2.FLAG;
        int i = 0;
        for (int sz = edges.size(); i < sz; i++) {
            Edge e = (Edge) edges.get(i);
            boolean contained = allowed.contains(e);
            if (flag)
                return contained;
            if (!contained) {
                Object from = sources.get(i);
                Object to = destinations.get(i);
                // An edge is added only when both of its ends have been collected and the target's
                // depth is exactly one more than the source's. For example, depths 2 and 3
                // qualify, but 2 and 2 or 3 and 2 do not.
                if (nodes.contains(from) && nodes.contains(to) && (depths.getInt(from) + 1 == depths.getInt(to)))
                    allowed.add(e);
            }
            if (flag)
                break;
        }
        // The buffers are emptied after each flush, so each recorded edge is judged once.
        sources.clear();
        edges.clear();
        destinations.clear();
        return true;
    }

    public void recordEdge(Node src, Edge e, Node dst, int objectsProcessed) {
        sources.add(src);
        edges.add(e);
        destinations.add(dst);
    }

    public boolean addNode(Node src, Edge e, Node dst, int displacement) {
        nodes.add(dst);
        depths.put(dst, displacement);
        return true;
    }

    public void addRoot(Node n) {
        nodes.add(n);
        depths.put(n, 0);
    }
}
