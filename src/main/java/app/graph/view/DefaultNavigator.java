/*
 * Builds a fresh list of a graph's nodes and edges on each call and filters the nodes by whether
 * they sit at top level or inside a group. DepthIterator then keeps the kinds the mask asks for
 * and sorts them stably by group depth. The setters must be called before iterating. The order of
 * nodes and edges comes from the outgoing flag, not from which iterate method is called. For
 * example, with outgoing false, nodes n1 and n2 and edge e give [e, n1, n2]; iterateIncoming
 * reverses this to [n2, n1, e] before the deep-first sort.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * Gives the edges of a graph before its nodes (after them when outgoing), stably sorted by group
 * depth. Top-level nodes are included with includeSelf, nodes inside groups with
 * includeDescendants, edges when both their ends are.
 */
class DefaultNavigator implements IterationSource {
    private boolean outgoing, includeSelf, includeDescendants;

    void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    void setIncludeSelf(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    void setIncludeDescendants(boolean includeDescendants) {
        this.includeDescendants = includeDescendants;
    }

    public Iterator iterateOutgoing(Graph graph, int mask) {
        return new DepthIterator(graph, items(graph).iterator(), mask, true);
    }

    public Iterator iterateIncoming(Graph graph, int mask) {
        List<Object> items = items(graph);
        // The list is reversed before the stable sort, so items of equal depth come out in reverse
        // order.
        Collections.reverse(items);
        return new DepthIterator(graph, items.iterator(), mask, false);
    }

    private List<Object> items(Graph graph) {
        NodeFactory h = graph.getNodeFactory();
        List<Object> edges = new ArrayList<>(), nodes = new ArrayList<>();
        for (ObjectCursor c = graph.getNodeCursor(); c.ok(); c.next()) {
            if (includes(h, c.node())) {
                nodes.add(c.node());
            }
        }
        for (ObjectCursor c = graph.getEdgeCursor(); c.ok(); c.next()) {
            Edge e = c.edge();
            // An edge is kept only when both ends pass, so an edge from a top-level node into a
            // group needs both flags.
            if (includes(h, e.getSource()) && includes(h, e.getTarget())) {
                edges.add(e);
            }
        }
        // The second list is appended to the first, which is then returned.
        List<Object> first = outgoing ? nodes : edges;
        first.addAll(outgoing ? edges : nodes);
        return first;
    }

    private boolean includes(NodeFactory h, Node n) {
        // A node counts as top level when it has no parent, and so does every node when the graph
        // has no node factory; top-level nodes are governed by includeSelf, and the others by
        // includeDescendants.
        return h == null || h.getParentNode(n) == null ? includeSelf : includeDescendants;
    }
}
