/*
 * Writes each Anchor2 port as an empty NodePort element whose offset attribute is the point codec
 * text of its x and y offsets, such as "3.0,-2.0". Other values are left unhandled.
 */
package graphml.serial;

import app.graph.geom.Geometry;
import app.graph.view.Anchor2;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes node ports as NodePort elements with their offset from the node's centre.
 */
class NodePortSerializer implements SerializerFactory {
    NodePortSerializer(GraphMLSerializer owner) {
    }

    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof Anchor2) {
            Anchor2 port = (Anchor2) context.getValue();
            context.getWriter().startElement("NodePort");
            context.getWriter().write("offset", context.getTarget().encode(new Geometry(port.getOffsetX(), port.getOffsetY())));
            context.getWriter().endElement();
            // Marks the value as handled; non-port values never reach this line, so the flag stays
            // unset for them.
            context.setHandled(true);
        }
    }
}
