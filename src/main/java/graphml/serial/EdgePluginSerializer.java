/*
 * Writes an edge reference as the id the write context gives that edge. It reads the reference
 * back from the IdMap of edges read so far.
 */
package graphml.serial;

import app.graph.model.Edge;
import u.P.u.P.IdMap;
import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * Edges, by id.
 */
class EdgePluginSerializer extends PluginSerializer {
    protected String getName() {
        return "edge";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        return value instanceof Edge;
    }

    protected String write(SerializationContext context, Object value) {
        return context.getId(value);
    }

    protected Object read(DeserializationContext context, String text) {
        // An id not read yet, or unknown, gives null.
        return ((IdMap) context.lookup(IdMap.class)).get(text);
    }
}
