package u.P.u.input;

import org.w3c.dom.Node;

/**
 * Reads the values of the elements it knows.
 */
public interface DeserializerFactory {
    /** The value node describes, or null if this factory does not read such nodes. */
    Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException;
}
