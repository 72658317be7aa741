/*
 * Serializes Port2 values as Port elements with an offset attribute and turns such elements back
 * into Port2. The writer acts only on Port2 values and marks them handled. The reader returns null
 * for any element not named Port.
 */
package app.graph.view;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.geom.Geometry;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes the end ports of edge views as Port elements with their offset and reads them back.
 */
public class EdgeStyleCodec implements SerializerFactory, DeserializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof Port2) {
            Port2 port = (Port2) context.getValue();
            context.getWriter().startElement("Port");
            // The offset is the port's x and y, encoded as a Geometry by the target.
            context.getWriter().write("offset", context.getTarget().encode(new Geometry(port.getX(), port.getY())));
            context.getWriter().endElement();
            context.setHandled(true);
        }
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"Port".equals(node.getLocalName())) {
            return null;
        }
        Geometry p = (Geometry) context.decode(((Element) node).getAttribute("offset"), Geometry.class);
        // If the offset does not decode to a Geometry, a default Port2 is returned.
        return p == null ? new Port2() : new Port2(p.x, p.y);
    }
}
