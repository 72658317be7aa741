package graphml.serial;

import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * The graph being written itself, read back as the graph read into.
 */
class GraphPluginSerializer extends PluginSerializer {
    protected String getName() {
        return "graph";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        return value == context.getGraph();
    }

    protected String write(SerializationContext context, Object value) {
        return "";
    }

    protected Object read(DeserializationContext context, String text) {
        return context.getGraph();
    }
}
