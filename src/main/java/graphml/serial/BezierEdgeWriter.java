package graphml.serial;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writer of Bezier edge views; this project has none, so it handles no value.
 */
class BezierEdgeWriter implements SerializerFactory {
    BezierEdgeWriter(GraphMLSerializer owner) {
    }

    public void write(WriteContext context) {
    }
}
