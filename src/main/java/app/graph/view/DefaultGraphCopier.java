/*
 * Copies graphs through GraphCopier, with this object as the factory for every new node, edge and
 * graph. When the original's graph and the target graph are both view graphs, a copy gets a copy
 * of the original's view; otherwise the target's plain create methods are used. New graphs are
 * always view graphs.
 */
package app.graph.view;

import java.util.HashMap;
import java.util.Map;

import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.ViewContext;

/**
 * The plain copy factory: between view graphs a copy gets a copy of the original's view; new graphs
 * are view graphs.
 */
public class DefaultGraphCopier implements ViewContext {
    public Node createNode(final BaseGraph graph, final Node original) {
        final BaseGraph from = original.getGraph();
        // The view is looked up in the original's own graph, which may differ from the target; if
        // that graph is not a view graph, the view is null.
        final Node2 view = from instanceof Graph ? ((Graph) from).getRealizer(original) : null;
        return view != null && graph instanceof Graph ? ((Graph) graph).createNode(view.copy()) : graph.createNode();
    }

    public Edge createEdge(final BaseGraph graph, final Node source, final Node target, final Edge original) {
        // An edge's graph is taken from its source node.
        final BaseGraph from = original.getSource().getGraph();
        final BaseEdge view = from instanceof Graph ? ((Graph) from).getEdgeView(original) : null;
        return view != null && graph instanceof Graph
                ? ((Graph) graph).createEdge(source, target, view.createCopy(view)) : graph.createEdge(source, target);
    }

    public BaseGraph createGraph() {
        return new Graph();
    }

    public void copyGraph(final BaseGraph target, final BaseGraph source) {
        copyWithMaps(target, source, new HashMap(), new HashMap());
    }

    /**
     * After the copy, nodeMap and edgeMap receive the copier's node and edge maps; entries already
     * in them are kept unless a key is overwritten.
     */
    public void copyWithMaps(final BaseGraph target, final BaseGraph source, final Map nodeMap, final Map edgeMap) {
        final GraphCopier copier = new GraphCopier(this);
        // All nodes and edges of source are copied.
        copier.apply(source, Clipboard.items(source.getNodeCursor()), Clipboard.items(source.getEdgeCursor()), target);
        nodeMap.putAll(copier.nodeMap);
        edgeMap.putAll(copier.edgeMap);
    }
}
