/*
 * Turns nodes into references named "node". Writing gives the id the serialization context has for
 * the node, and reading looks that id up in the NodeIdMap of the nodes read so far.
 */
package graphml.serial;

import app.graph.model.Node;
import u.P.u.P.NodeIdMap;
import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * Nodes, by id.
 */
class NodePluginSerializer extends PluginSerializer {
    protected String getName() {
        return "node";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        return value instanceof Node;
    }

    protected String write(SerializationContext context, Object value) {
        return context.getId(value);
    }

    protected Object read(DeserializationContext context, String text) {
        return ((NodeIdMap) context.lookup(NodeIdMap.class)).get(text);
    }
}
