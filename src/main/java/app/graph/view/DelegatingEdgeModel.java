/*
 * Edge model that keeps a source graph and a target graph in a shared DelegateCore and forwards
 * each node and edge mapping to it.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.ViewContext;

abstract class DelegatingEdgeModel extends BaseEdgeModel {

	final DelegateCore delegate;

    public Graph getSource() {
        return delegate.sourceGraph;
    }

    public Graph getTarget() {
        return delegate.targetGraph;
    }

    public Node mapSourceNode(Node node) {
        return delegate.getSourceNode(node);
    }

    public Node mapTargetNode(Node node) {
        return delegate.getTargetNode(node);
    }

    public Edge mapSourceEdge(Edge edge) {
        return delegate.getSourceEdge(edge);
    }

    public Edge mapTargetEdge(Edge edge) {
        return delegate.getTargetEdge(edge);
    }

    DelegatingEdgeModel(final Graph source,
                        final ViewContext context,
                        final Graph target) {
        super((byte) 1);
        delegate = new DelegateCore(source, context, target);
	}

    /**
     * The base attach runs first, then the delegate updates, so the core refreshes only after the
     * model is attached to the graph.
     */
    void attach(final Graph graph) {
        super.attach(graph);
        delegate.update();
    }
}
