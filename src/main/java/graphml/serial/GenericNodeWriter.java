package graphml.serial;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writer of generic node views; this project has none, so it handles no value.
 */
class GenericNodeWriter implements SerializerFactory {
    public void write(WriteContext context) {
    }
}
