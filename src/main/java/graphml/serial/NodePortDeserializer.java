/*
 * Reads a NodePort element back into an Anchor2 port, using the offset attribute that
 * NodePortSerializer writes.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.geom.Geometry;
import app.graph.view.Anchor2;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads NodePort elements as node ports.
 */
class NodePortDeserializer implements DeserializerFactory {
    NodePortDeserializer(GraphMLSerializer owner) {
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        // Any element with another local name gives null.
        if (!"NodePort".equals(node.getLocalName())) {
            return null;
        }
        // The offset is decoded as a point; if that gives null the port sits at offset 0,0, so an
        // element without an offset still yields a port.
        Geometry p = (Geometry) context.decode(((Element) node).getAttribute("offset"), Geometry.class);
        return p == null ? new Anchor2(0, 0) : new Anchor2(p.x, p.y);
    }
}
