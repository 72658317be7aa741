package graphml.serial;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writer of table node views; this project has none, so it handles no value.
 */
class TableNodeWriter implements SerializerFactory {
    public void write(WriteContext context) {
    }
}
