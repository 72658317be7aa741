package app.graph.view;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.ViewContext;

/**
 * The source and target graph of a copy, its copy factory, and the maps between the originals and
 * their copies.
 */
final class DelegateCore {
    final Graph sourceGraph;
    final Graph targetGraph;
    final ViewContext copyFactory;
    private final Map toTarget = new HashMap();
    private final Map toSource = new HashMap();

    DelegateCore(final Graph source, final ViewContext factory, final Graph target) {
        sourceGraph = source;
        copyFactory = factory;
        targetGraph = target;
    }

    Node getSourceNode(final Node node) {
        return (Node) toSource.get(node);
    }

    Node getTargetNode(final Node node) {
        return (Node) toTarget.get(node);
    }

    Edge getSourceEdge(final Edge edge) {
        return (Edge) toSource.get(edge);
    }

    Edge getTargetEdge(final Edge edge) {
        return (Edge) toTarget.get(edge);
    }

    /** Forgets the copies of the previous run. */
    void update() {
        toTarget.clear();
        toSource.clear();
    }

    void nodeCopied(final Node original, final Node copy) {
        toTarget.put(original, copy);
        toSource.put(copy, original);
    }

    void edgeCopied(final Edge original, final Edge copy) {
        toTarget.put(original, copy);
        toSource.put(copy, original);
    }

    /** Copies the given nodes of the source graph and the given edges between them into the target graph. */
    void copy(final Set nodes, final Collection edges) {
        new GraphCopier(new DelegatingCopier(this)).apply(sourceGraph, nodes, edges, targetGraph);
    }
}
