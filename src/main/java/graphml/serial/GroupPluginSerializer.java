/*
 * Refers to a node view by the id of the node it belongs to. It reads the view back by resolving
 * that id through NodePluginSerializer and taking the node's realizer in the view graph.
 */
package graphml.serial;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;
import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * Node views bound to a node, by the id of their node.
 */
class GroupPluginSerializer extends PluginSerializer {
    protected String getName() {
        return "view";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        // A view not bound to a node has no id to write.
        return value instanceof Node2 && ((Node2) value).getNode() != null;
    }

    protected String write(SerializationContext context, Object value) {
        return context.getId(((Node2) value).getNode());
    }

    protected Object read(DeserializationContext context, String text) {
        return ((Graph) context.getGraph()).getRealizer((Node) new NodePluginSerializer().read(context, text));
    }
}
