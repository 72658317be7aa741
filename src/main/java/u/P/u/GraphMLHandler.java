package u.P.u;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.graph.model.Node;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializerFactory;
import u.P.u.input.GraphBuilder;
import u.P.u.input.InputConfig;
import u.P.u.n.OutputConfig;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializerFactory;
import u.model.GraphModel;

/**
 * Writes a graph as GraphML and reads it back. Each write and read is set up by the protected
 * hooks, which subclasses fill with mappings, handlers, hooks and codecs.
 */
public class GraphMLHandler {
    /** The GraphML namespace. */
    public static final String NS = "http://graphml.graphdrawing.org/xmlns";
    /** The key attribute naming what a key's data is; NodeGraphicsDataHandler tests it. */
    public static final String KEY_TYPE = "yfiles.type";

    private final List<SerializerFactory> serializerFactories = new ArrayList<>();
    private final List<DeserializerFactory> deserializerFactories = new ArrayList<>();

    public void write(GraphModel graph, OutputStream out) throws IOException {
        SerializationContext context = new SerializationContext(this, graph, serializerFactories);
        configureOutput(graph, context);
        addTypeMappings(graph, context);
        addOutputHooks(graph, context);
        addOutputCodecs(graph, context);
        addEdgeMappings(graph, context);
        context.write(out);
    }

    /** Reads the document into graph, adding to what it holds. */
    public void read(GraphModel graph, InputStream in) throws IOException {
        DeserializationContext context = new DeserializationContext(this, graph, deserializerFactories);
        configureInput(graph, context);
        addInputHandlers(graph, context);
        addInputCodecs(graph, context);
        addInputTypeMappings(graph, context);
        addInputEdgeMappings(graph, context);
        context.read(in, createGraphBuilder(context, graph));
    }

    protected void addTypeMappings(GraphModel graph, OutputConfig mapper) {
    }

    protected void addOutputHooks(GraphModel graph, OutputConfig mapper) {
    }

    protected void addOutputCodecs(GraphModel graph, OutputConfig mapper) {
    }

    protected void addEdgeMappings(GraphModel graph, OutputConfig mapper) {
    }

    protected void configureOutput(GraphModel graph, OutputConfig mapper) {
    }

    protected void addInputHandlers(GraphModel graph, InputConfig registry) {
    }

    protected void addInputCodecs(GraphModel graph, InputConfig registry) {
    }

    protected void addInputTypeMappings(GraphModel graph, InputConfig registry) {
    }

    protected void addInputEdgeMappings(GraphModel graph, InputConfig registry) {
    }

    protected void configureInput(GraphModel graph, InputConfig registry) {
    }

    /** A builder of plain model nodes and edges; groups are not kept. */
    protected GraphBuilder createGraphBuilder(InputConfig registry, final GraphModel graph) {
        return new GraphBuilder() {
            public Object createNode(DeserializationContext context, Object group) {
                return graph.createNode();
            }

            public Object createEdge(DeserializationContext context, Object source, Object target) {
                return graph.createEdge((Node) source, (Node) target);
            }
        };
    }

    /** Adds a factory that writes values; factories are asked in the order they were added. */
    protected void addSerializerFactory(SerializerFactory factory) {
        serializerFactories.add(factory);
    }

    /** Adds a factory that reads values; factories are asked in the order they were added. */
    protected void addDeserializerFactory(DeserializerFactory factory) {
        deserializerFactories.add(factory);
    }
}
