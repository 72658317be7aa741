package graphml.output;

import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * A serializer factory for values written in an extension namespace.
 */
public interface ExtensionWriter extends SerializerFactory {
    void write(WriteContext context) throws GraphmlException;
}
