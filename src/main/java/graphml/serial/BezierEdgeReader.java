package graphml.serial;

import org.w3c.dom.Node;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializerFactory;

/**
 * Reader of Bezier edge views; this project has none, so it reads no element.
 */
class BezierEdgeReader implements DeserializerFactory {
    BezierEdgeReader(GraphMLSerializer owner) {
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) {
        return null;
    }
}
