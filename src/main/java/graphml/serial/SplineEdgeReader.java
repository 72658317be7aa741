/*
 * Reads SplineEdge elements into new CurvedEdge views through the shared
 * PolylineEdgeReader.readEdge, so ports, bends, labels and line attributes are read just as for
 * polyline edges. Other elements give null.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.CurvedEdge;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads SplineEdge elements as CurvedEdge views.
 */
class SplineEdgeReader implements DeserializerFactory {
    SplineEdgeReader(GraphMLSerializer owner) {
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        return "SplineEdge".equals(node.getLocalName())
                ? PolylineEdgeReader.readEdge(new CurvedEdge(), (Element) node, context) : null;
    }
}
