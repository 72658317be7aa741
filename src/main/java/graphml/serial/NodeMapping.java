/*
 * Writes the node graphics data of a graph. The key is declared with type "nodegraphics", and each
 * node's value is its view from the graph, which is handed to the serialization context to be
 * written.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * The node graphics key: writes the view of each node by the serializer factories.
 */
class NodeMapping implements KeyWriter {
    NodeMapping(GraphMLSerializer owner) {
    }

    public void declare(Element key) {
        key.setAttribute(GraphMLHandler.KEY_TYPE, "nodegraphics");
    }

    /**
     * A node without a view writes nothing into its data element. The view is looked up from the
     * graph at write time, so the context graph must be a Graph.
     */
    public void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException {
        Node2 view = ((Graph) context.getGraph()).getRealizer((Node) item);
        if (view != null) {
            context.serialize(view, writer);
        }
    }
}
