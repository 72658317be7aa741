package graphml.serial;

import app.graph.view.GenericNodeRealizer;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes GenericNodeRealizer views as GenericNode elements: the name of their configuration and
 * what ShapeNodeWriter writes of a view.
 */
class GenericNodeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof GenericNodeRealizer) {
            GenericNodeRealizer node = (GenericNodeRealizer) context.getValue();
            context.getWriter().startElement("GenericNode");
            context.getWriter().write("configuration", node.getConfiguration());
            ShapeNodeWriter.writeNode(node, context);
            context.getWriter().endElement();
            context.setHandled(true);
        }
    }
}
