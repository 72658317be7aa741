package graphml.output;

import u.P.u.n.SerializationException;

/**
 * An extension value could not be written.
 */
public class GraphmlException extends SerializationException {
    public GraphmlException(String message) {
        super(message);
    }
}
