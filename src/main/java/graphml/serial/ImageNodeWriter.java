package graphml.serial;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writer of image node views; this project has none, so it handles no value.
 */
class ImageNodeWriter implements SerializerFactory {
    public void write(WriteContext context) {
    }
}
