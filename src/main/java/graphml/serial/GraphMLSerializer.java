package graphml.serial;

import java.util.LinkedList;
import java.util.List;

import u.P.u.GraphMLHandler;
import u.P.u.input.DeserializerFactory;
import u.P.u.input.GraphBuilder;
import u.P.u.input.InputConfig;
import u.P.u.input.InputHandler;
import u.P.u.n.OutputConfig;
import u.P.u.n.SerializationHook;
import u.P.u.n.SerializerFactory;
import u.model.GraphModel;
import app.graph.view.EdgeStyleCodec;
import app.graph.view.Graph;
import app.graph.view.LabelCodec;
import app.graph.view.NodeStyleCodec;
import app.graph.group.NodeFactory;
import u.s.render.SimpleStyleReader;
import app.graph.render.SimpleStyleWriter;

/**
 * Registers the mappings, handlers, hooks, codecs, factories and data serializers used to read and
 * write Graph models. Non-Graph models get only the parts added outside the Graph checks.
 */
public class GraphMLSerializer extends GraphMLHandler {
  /**
   * Both lists are ordered newest first, because the add methods insert at index 0.
   */
  private List serializers = new LinkedList();
  private List pluginSerializers = new LinkedList();

  protected void addTypeMappings(GraphModel graph, OutputConfig mapper) {
    super.addTypeMappings(graph, mapper);
    //add realizer mapping        
    u.P.u.n.GroupHierarchy rm = createRealizerMapping(graph, mapper);
    // rm is null when graph is no Graph or has no node factory; then no realizer mapping is added.
    if (rm != null)
      mapper.mapType(
              realizerClass == null ?
                      (realizerClass = loadClass("u.P.u.n.GroupHierarchy")) :
                      realizerClass, rm);

    mapper.mapType(nodeRealizerClass == null ?
            (nodeRealizerClass = loadClass("u.P.u.P.KeyWriter")) :
            nodeRealizerClass, new NodeMapping(null));

    mapper.mapType(
            graphClass == null ?
                    (graphClass = loadClass("u.P.u.GraphElementCodec")) :
                    graphClass, new GraphMapping(null));
  }

  /**
   * Creates the realizer mapping for the given graph. Returns <code>null</code>
   * if <code>graph</code> is no Graph or has no node factory.
   */
  protected u.P.u.n.GroupHierarchy createRealizerMapping(GraphModel graph, OutputConfig mapper) {
    if (graph instanceof Graph) {
      NodeFactory f = NodeFactory.forGraph(graph);
      return f != null ? new FactoryRealizerMapping(f, graph) : null;
    } else {
      return null;
    }
  }

  public GraphMLSerializer() {
    // Registers data and plugin serializers, then serializer factories (registerDefaultParsers),
    // then deserializer factories.
    registerDefaultSerializers();
    registerDefaultParsers();
    registerFactories();
  }

  protected void addInputHandlers(GraphModel graph, InputConfig registry) {
    super.addInputHandlers(graph, registry);
    // These four handlers are added only for Graph models. The data handler below is added for
    // every model.
    if (graph instanceof Graph) {
      registry.addHandler(createEdgeWriter());
      registry.addHandler(createPortWriter());
      registry.addHandler(createGroupWriter());
      registry.addHandler(createNodeWriter());
    }
    registry.addHandler(createDataWriter());
  }

  protected InputHandler createNodeWriter() {
    return new NodeWriter(this);
  }

  protected InputHandler createEdgeWriter() {
    return new HitList(this);
  }

  protected InputHandler createPortWriter() {
    return new PortWriter(this);
  }

  protected InputHandler createGroupWriter() {
    return new GroupWriter(this);
  }

  protected InputHandler createDataWriter() {
    return new DataWriter(this);
  }

  protected void addOutputHooks(GraphModel graph, OutputConfig mapper) {
    super.addOutputHooks(graph, mapper);
    // The node, port and graph hooks are added only for Graph models. The data hook is added for
    // every model.
    if (graph instanceof Graph) {
      mapper.addHook(createNodeReader());
      mapper.addHook(createPortReader());
      mapper.addHook(createGraphReader());
    }
    mapper.addHook(createDataReader());
  }

  protected SerializationHook createDataReader() {
    return new GraphSerializerHook(this);
  }

  protected SerializationHook createGraphReader() {
    return new GraphReader(this);
  }

  protected SerializationHook createPortReader() {
    return new PortReader(this);
  }

  protected SerializationHook createNodeReader() {
    return new NodeReader(this);
  }

  protected void addOutputCodecs(GraphModel graph, OutputConfig mapper) {
    super.addOutputCodecs(graph, mapper);

    // Input registers the same eleven codecs in the same order. A codec in only one of the two
    // lists would be written but not read, or the reverse.
    mapper.addCodec(new ColorCodec());
    mapper.addCodec(new FontCodec());
    mapper.addCodec(new InsetsCodec());
    mapper.addCodec(new PointCodec());
    mapper.addCodec(new SizeCodec());
    mapper.addCodec(new RectangleCodec());
    mapper.addCodec(new StrokeCodec());
    mapper.addCodec(new ArrowCodec());

    mapper.addCodec(new ImageCodec());
    mapper.addCodec(new DashCodec());
    mapper.addCodec(new AlignmentCodec());
  }

  protected void addInputCodecs(GraphModel graph, InputConfig registry) {
    super.addInputCodecs(graph, registry);

    registry.addCodec(new ColorCodec());
    registry.addCodec(new FontCodec());
    registry.addCodec(new InsetsCodec());
    registry.addCodec(new PointCodec());
    registry.addCodec(new SizeCodec());
    registry.addCodec(new RectangleCodec());
    registry.addCodec(new StrokeCodec());
    registry.addCodec(new ArrowCodec());
    registry.addCodec(new ImageCodec());
    registry.addCodec(new DashCodec());
    registry.addCodec(new AlignmentCodec());
  }

  private void registerFactories() {
    // The casts pick the deserializer role. The same codec types are registered as serializer
    // factories in registerDefaultParsers.
    super.addDeserializerFactory((DeserializerFactory) new LabelCodec());
    super.addDeserializerFactory(new ShapeNodeReader());
    super.addDeserializerFactory(new ImageNodeReader());

    super.addDeserializerFactory(new FolderNodeReader());
    super.addDeserializerFactory(new TableNodeReader());
    super.addDeserializerFactory(new GenericNodeReader());
    super.addDeserializerFactory(new PolylineEdgeReader());
    super.addDeserializerFactory(new ArcEdgeReader());
    super.addDeserializerFactory(new SimpleStyleReader());

    super.addDeserializerFactory((DeserializerFactory) new NodeStyleCodec());
    super.addDeserializerFactory((DeserializerFactory) new EdgeStyleCodec());

    super.addDeserializerFactory(new SplineEdgeReader(this));
    super.addDeserializerFactory(new BezierEdgeReader(this));
    super.addDeserializerFactory(new EdgeLabelReader(this));

    super.addDeserializerFactory(new HitTester(this));
  }

  private void registerDefaultParsers() {
    super.addSerializerFactory((SerializerFactory) new LabelCodec());

    super.addSerializerFactory(new ShapeNodeWriter());
    super.addSerializerFactory(new ImageNodeWriter());
    super.addSerializerFactory(new FolderNodeWriter());
    super.addSerializerFactory(new TableNodeWriter());
    super.addSerializerFactory(new GenericNodeWriter());

    super.addSerializerFactory(new PolylineEdgeWriter());
    super.addSerializerFactory(new ArcEdgeWriter());
    super.addSerializerFactory(new SimpleStyleWriter());

    super.addSerializerFactory((SerializerFactory) new NodeStyleCodec());

    super.addSerializerFactory((SerializerFactory) new EdgeStyleCodec());

    super.addSerializerFactory(new SplineEdgeWriter(this));
    super.addSerializerFactory(new BezierEdgeWriter(this));
    super.addSerializerFactory(new EdgeLabelWriter(this));
    super.addSerializerFactory(new HitTesterWriter(this));
  }

  protected void addInputTypeMappings(GraphModel graph, InputConfig registry) {
    super.addInputTypeMappings(graph, registry);

    // Input maps seven types; graphClass shares its cache field with addTypeMappings.
    registry.mapType(dataClass == null ?
            (dataClass = loadClass("u.P.u.P.KeyMap")) :
            dataClass, new DataMapping(null));
    registry.mapType(dataMapClass == null ?
            (dataMapClass = loadClass("u.P.u.P.DataValueReader")) :
            dataMapClass, new DataMapMapping(this));
    registry.mapType(edgeMapClass == null ?
            (edgeMapClass = loadClass("u.P.u.P.IdMap")) :
            edgeMapClass, new EdgeMapMapping(this));
    registry.mapType(portClass == null ?
            (portClass = loadClass("u.P.u.P.UserDataReader")) :
            portClass, new PortMapping(this));
    registry.mapType(nodeMapClass == null ?
            (nodeMapClass = loadClass("u.P.u.P.NodeIdMap")) :
            nodeMapClass, new NodeMapMapping(this));
    registry.mapType(edgeClass == null ?
            (edgeClass = loadClass("u.P.u.P.LabelDataCallback")) :
            edgeClass, new PortCallbackMapping(this));
    registry.mapType(graphClass == null ?
            (graphClass = loadClass("u.P.u.GraphElementCodec")) :
            graphClass, new GraphMapping(null));
  }

  protected void addEdgeMappings(GraphModel graph, OutputConfig mapper) {
    super.addEdgeMappings(graph, mapper);
    // Appended after the handlers added by the superclass.
    mapper.getEdgeHandlers().add(new EdgeWriteHandler(this));

    mapper.mapType(graphElementClass == null ?
            (graphElementClass = loadClass("u.P.u.n.IdProvider")) :
            graphElementClass, new GraphElementMapping());
  }

  protected void addInputEdgeMappings(GraphModel graph, InputConfig registry) {
    super.addInputEdgeMappings(graph, registry);

    registry.getEdgeHandlers().add(new EdgeReadHandler(this));
  }

  protected GraphBuilder createGraphBuilder(InputConfig registry, GraphModel graph) {
    // A Graph with a node factory gets a FactoryGraphBuilder and any other Graph a
    // DefaultGraphBuilder. Other models use the superclass builder.
    if (graph instanceof Graph) {
      if (NodeFactory.forGraph(graph) != null) {
        return new FactoryGraphBuilder();
      } else {
        return new DefaultGraphBuilder();
      }
    } else {
      return super.createGraphBuilder(registry, graph);
    }
  }

  protected void registerDefaultSerializers() {
    // Because each add inserts at the front, the final order is the reverse of these calls. For
    // example, EnumDataSerializer ends up first and ModelDataSerializer last, and
    // GraphPluginSerializer first among the plugin serializers.
    addSerializer(new ModelDataSerializer());
    addSerializer(new StringDataSerializer());
    addSerializer(new NumberDataSerializer());
    addSerializer(new BooleanDataSerializer());
    addSerializer(new ColorDataSerializer());
    addSerializer(new ListDataSerializer());
    addSerializer(new MapDataSerializer());
    addSerializer(new EnumDataSerializer());

    addPluginSerializer(new NodePluginSerializer());
    addPluginSerializer(new EdgePluginSerializer());
    addPluginSerializer(new GroupPluginSerializer());
    addPluginSerializer(new PortPluginSerializer());
    addPluginSerializer(new LabelPluginSerializer());
    addPluginSerializer(new GraphPluginSerializer());
  }

  protected void configureOutput(GraphModel graph, OutputConfig mapper) {
    super.configureOutput(graph, mapper);

    // Output is set to ignore unknown realizers.
    mapper.setProperty("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS",
             Boolean.TRUE);
  }

  protected void configureInput(GraphModel graph, InputConfig registry) {
    super.configureInput(graph, registry);

    // Input is set to ignore unknown realizers, resource errors and postprocessor errors.
    registry.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS",
            Boolean.TRUE);

    registry.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS",
              Boolean.TRUE);

    registry.setProperty("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS",
            Boolean.TRUE);
  }

  /**
   * Registers a serializer at this graph serializer. The serializer is
   *  inserted at the front of the list of registered serializers.
   */
  public void addSerializer(DataSerializer serializer) {
    // A null serializer is rejected before the list is changed.
    if (serializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    serializers.add(0, serializer);
  }

  /**
   * Registers a plugin serializer. The serializer is inserted at the front
   *  of the list of registered plugin serializers.
   */
  public void addPluginSerializer(PluginSerializer serializer) {
    if (serializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    pluginSerializers.add(0, serializer);
  }

  /**
   * Removes the passed serializer from the list of registered serializers of
   *  this graph serializer.
   */
  public void removeSerializer(DataSerializer serializer) {
    // Removes the first equal entry only; a serializer added twice stays registered once. An
    // unregistered serializer leaves the list unchanged.
    serializers.remove(serializer);
  }

  /**
   * Removes the passed plugin serializer from the list of registered plugin serializers of
   * this serializer.
   */
  public void removePluginSerializer(PluginSerializer serializer) {
    pluginSerializers.remove(serializer);
  }


  /**
   * Class caches, null until first loaded through loadClass.
   */
  static Class realizerClass;
  static Class nodeRealizerClass;
  static Class graphClass;
  static Class handlerClass;
  static Class mapperClass;
  static Class dataClass;
  static Class dataMapClass;
  static Class edgeMapClass;
  static Class portClass;
  static Class nodeMapClass;
  static Class edgeClass;
  static Class graphElementClass;
  static Class codecClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, an unchecked Error.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static List getSerializers(GraphMLSerializer serializer) {
    // Returns the live list, so changes made through it affect this serializer.
    return serializer.serializers;
  }

  static List getPluginSerializers(GraphMLSerializer serializer) {
    return serializer.pluginSerializers;
  }

}
