package app.graph.view;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.graph.group.NodeFactory;
import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.ViewContext;

/**
 * Copies nodes and edges of one graph into another through a copy factory, maps each original to
 * its copy, and carries the group hierarchy over to the copies.
 */
public class GraphCopier {
    private final ViewContext factory;
    /** Original to copy. */
    final Map nodeMap = new HashMap();
    final Map edgeMap = new HashMap();

    public GraphCopier(final ViewContext factory) {
        this.factory = factory;
    }

    Node copyNode(final BaseGraph graph, final Node node) {
        final Node copy = factory.createNode(graph, node);
        nodeMap.put(node, copy);
        return copy;
    }

    Edge copyEdge(final BaseGraph graph, final Node source, final Node target, final Edge edge) {
        final Edge copy = factory.createEdge(graph, source, target, edge);
        edgeMap.put(edge, copy);
        return copy;
    }

    /**
     * Copies the given nodes of source into target, then those of the given edges whose ends were
     * both copied. Where both graphs have a group hierarchy, each copy goes into the copy of its group.
     */
    public void apply(final BaseGraph source, final Collection nodes, final Collection edges, final BaseGraph target) {
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            copyNode(target, (Node) it.next());
        }
        for (Iterator it = edges.iterator(); it.hasNext(); ) {
            final Edge e = (Edge) it.next();
            final Node s = (Node) nodeMap.get(e.getSource());
            final Node t = (Node) nodeMap.get(e.getTarget());
            if (s != null && t != null) {
                copyEdge(target, s, t, e);
            }
        }
        final NodeFactory from = NodeFactory.forGraph(source);
        final NodeFactory to = NodeFactory.forGraph(target);
        if (from != null && to != null) {
            for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                final Node n = (Node) it.next();
                to.setParentNode((Node) nodeMap.get(n), (Node) nodeMap.get(from.getParentNode(n)));
                if (from.isGroupNode(n)) {
                    to.setGroupNode((Node) nodeMap.get(n), true);
                }
            }
        }
    }
}
