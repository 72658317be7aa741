/*
 * Wraps a ViewContext so that every node and edge it creates is logged into caller-owned maps
 * linking copies to originals. Graph creation and both copy methods pass straight to the delegate.
 */
package app.graph.view;

import java.util.Map;

import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.base.ElementList;
import app.graph.model.Node;
import app.graph.util.ViewContext;

class RecordingGraphFactory implements ViewContext {
    private ViewContext delegate;
    private Map newToOldNodes;
    private Map oldToNewNodes;
    private Map newToOldEdges;
    private ElementList targetGraph;

    RecordingGraphFactory(final ViewContext factory, final ElementList targetGraph, final Map newToOldNodes, final Map oldToNewNodes, final Map newToOldEdges) {
        delegate = factory;
        this.newToOldNodes = newToOldNodes;
        this.oldToNewNodes = oldToNewNodes;
        this.newToOldEdges = newToOldEdges;
        this.targetGraph = targetGraph;
    }

    /**
     * Each new edge is mapped back to its source edge and also added to targetGraph, which node
     * creation does not do.
     */
    public Edge createEdge(final BaseGraph g, final Node src, final Node tgt, final Edge edge) {
        final Edge newEdge = delegate.createEdge(g, src, tgt, edge);
        newToOldEdges.put(newEdge, edge);
        targetGraph.add(newEdge);
        return newEdge;
    }

    /**
     * Nodes are mapped both ways. Creating twice from the same old node leaves oldToNewNodes
     * pointing at the latest copy.
     */
    public Node createNode(final BaseGraph g, final Node oldNode) {
        final Node newNode = delegate.createNode(g, oldNode);
        newToOldNodes.put(newNode, oldNode);
        oldToNewNodes.put(oldNode, newNode);
        return newNode;
    }

    public BaseGraph createGraph() {
        return delegate.createGraph();
    }

    public void copyWithMaps(final BaseGraph targetHierarchy, final BaseGraph sourceHierarchy, final Map nodes, final Map edges) {
        delegate.copyWithMaps(targetHierarchy, sourceHierarchy, nodes, edges);
    }

    public void copyGraph(final BaseGraph targetHierarchy, final BaseGraph sourceHierarchy) {
        delegate.copyGraph(targetHierarchy, sourceHierarchy);
    }
}
