package graphml.serial;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.NodeBase;
import app.graph.view.StraightEdge;
import u.P.u.input.DeserializationContext;
import u.P.u.input.GraphBuilder;

/**
 * Builds the nodes and edges of a view graph with default views, which the graphics data read
 * later replaces; groups are not kept.
 */
class DefaultGraphBuilder implements GraphBuilder {
    public Object createNode(DeserializationContext context, Object group) {
        return ((Graph) context.getGraph()).createNode(new NodeBase());
    }

    public Object createEdge(DeserializationContext context, Object source, Object target) {
        return ((Graph) context.getGraph()).createEdge((Node) source, (Node) target, new StraightEdge());
    }
}
