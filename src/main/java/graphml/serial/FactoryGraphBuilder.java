package graphml.serial;

import app.graph.group.NodeFactory;
import app.graph.model.Node;
import u.P.u.input.DeserializationContext;

/**
 * Builds like DefaultGraphBuilder and puts each node into its group in the graph's hierarchy.
 */
class FactoryGraphBuilder extends DefaultGraphBuilder {
    public Object createNode(DeserializationContext context, Object group) {
        Node node = (Node) super.createNode(context, group);
        if (group != null) {
            NodeFactory.forGraph(context.getGraph()).setParentNode(node, (Node) group);
        }
        return node;
    }
}
