package graphml.serial;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writer of arc edge views; this project has none, so it handles no value.
 */
class ArcEdgeWriter implements SerializerFactory {
    public void write(WriteContext context) {
    }
}
