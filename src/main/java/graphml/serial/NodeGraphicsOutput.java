package graphml.serial;

import u.P.u.ElementKind;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationHook;

/**
 * Adds the node mapping of the write as the node graphics key.
 */
class NodeGraphicsOutput implements SerializationHook {
    NodeGraphicsOutput(GraphMLSerializer owner) {
    }

    public void apply(SerializationContext context) {
        context.addMapping((KeyWriter) context.getMappings().get(KeyWriter.class), ElementKind.NODE);
    }
}
