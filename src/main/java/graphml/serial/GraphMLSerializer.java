/*
 * Configures a GraphMLHandler to read and write GraphML for graph models, with extra support for
 * app Graph instances. The constructor fills two newest-first serializer lists and the handler's
 * serializer and deserializer factories. Each protected add or configure override calls its
 * superclass version first and then adds its own entries to the OutputConfig or InputConfig: type
 * mappings, input handlers, output hooks, codecs, edge handlers and properties. Graph-specific
 * handlers, hooks and the realizer mapping are added only when the model is a Graph. Mapped
 * classes are loaded by name on first use and cached in static fields, which GraphSerializerHook
 * also reads.
 */
package graphml.serial;

import java.util.LinkedList;
import java.util.List;

import u.P.u.GraphMLHandler;
import u.P.u.input.GraphBuilder;
import u.P.u.input.InputConfig;
import u.P.u.input.InputHandler;
import u.P.u.n.OutputConfig;
import u.P.u.n.SerializationHook;
import u.model.GraphModel;
import app.graph.view.EdgeStyleCodec;
import app.graph.view.Graph;
import app.graph.view.LabelCodec;
import app.graph.view.NodeStyleCodec;
import app.graph.group.NodeFactory;
import u.s.render.SimpleStyleReader;
import app.graph.render.SimpleStyleWriter;

public class GraphMLSerializer extends GraphMLHandler {
  /**
   * Holds data serializers with the most recently added one first, because addSerializer inserts
   * at index 0.
   */
  private List serializers = new LinkedList();
  /**
   * Holds plugin serializers, also newest first.
   */
  private List pluginSerializers = new LinkedList();

  protected void addTypeMappings(GraphModel graph, OutputConfig mapper) {
    super.addTypeMappings(graph, mapper);
    //add realizer mapping        
    u.P.u.n.GroupHierarchy rm = createRealizerMapping(graph, mapper);
    // rm is null when the model is not a Graph or has no NodeFactory, and then no GroupHierarchy
    // mapping is added. The ternary loads the class on the first call and reuses the cached static
    // field after that.
    if (rm != null)
      mapper.mapType(
              groupHierarchyClass == null ?
                      (groupHierarchyClass = loadClass("u.P.u.n.GroupHierarchy")) :
                      groupHierarchyClass, rm);

    // This mapping and the GraphElementCodec one below are added for every model, not only for
    // Graph instances.
    mapper.mapType(keyWriterClass == null ?
            (keyWriterClass = loadClass("u.P.u.P.KeyWriter")) :
            keyWriterClass, new NodeMapping(null));

    // graphElementCodecClass is shared with addInputTypeMappings, so whichever method runs first
    // loads the class.
    mapper.mapType(
            graphElementCodecClass == null ?
                    (graphElementCodecClass = loadClass("u.P.u.GraphElementCodec")) :
                    graphElementCodecClass, new GraphMapping(null));
  }

  /**
   * Creates the realizer mapping for the given graph. Returns <code>null</code>
   * if <code>graph</code> is no Graph or has no node factory.
   */
  protected u.P.u.n.GroupHierarchy createRealizerMapping(GraphModel graph, OutputConfig mapper) {
    if (graph instanceof Graph) {
      // forGraph can return null, and that case makes this method return null.
      NodeFactory f = NodeFactory.forGraph(graph);
      return f != null ? new FactoryRealizerMapping(f, graph) : null;
    } else {
      return null;
    }
  }

  /**
   * Field initializers run before this body, so both lists exist when registerDefaultSerializers
   * adds to them. A subclass override of that method runs before the subclass's own field
   * initializers.
   */
  public GraphMLSerializer() {
    // Registers data and plugin serializers, then serializer factories, then deserializer
    // factories.
    registerDefaultSerializers();
    registerSerializerFactories();
    registerDeserializerFactories();
  }

  protected void addInputHandlers(GraphModel graph, InputConfig registry) {
    super.addInputHandlers(graph, registry);
    // A non-Graph model gets only the data input handler added below.
    if (graph instanceof Graph) {
      registry.addHandler(createEdgeWriter());
      registry.addHandler(createPortWriter());
      registry.addHandler(createGroupWriter());
      registry.addHandler(createNodeWriter());
    }
    registry.addHandler(createDataWriter());
  }

  /**
   * Each create method passes this serializer to the object it builds, and a subclass can replace
   * one handler or hook by overriding just that method.
   */
  protected InputHandler createNodeWriter() {
    return new NodeGraphicsInput(this);
  }

  protected InputHandler createEdgeWriter() {
    return new EdgeGraphicsInput(this);
  }

  protected InputHandler createPortWriter() {
    return new PortInput(this);
  }

  protected InputHandler createGroupWriter() {
    return new GroupGraphInput(this);
  }

  protected InputHandler createDataWriter() {
    return new DataInput(this);
  }

  protected void addOutputHooks(GraphModel graph, OutputConfig mapper) {
    super.addOutputHooks(graph, mapper);
    // The node, port and graph hooks are Graph-only, while the data hook is added for any model.
    if (graph instanceof Graph) {
      mapper.addHook(createNodeReader());
      mapper.addHook(createPortReader());
      mapper.addHook(createGraphReader());
    }
    mapper.addHook(createDataReader());
  }

  protected SerializationHook createDataReader() {
    // The returned hook adds a DataKeyWriter node mapping when the context already maps the
    // KeyWriter class.
    return new GraphSerializerHook(this);
  }

  protected SerializationHook createGraphReader() {
    return new EdgeGraphicsOutput(this);
  }

  protected SerializationHook createPortReader() {
    return new PortOutput(this);
  }

  protected SerializationHook createNodeReader() {
    return new NodeGraphicsOutput(this);
  }

  /**
   * Adds the same eleven codec types, in the same order, as addInputCodecs, so the two lists must
   * be changed together. New instances are created here, so output and input do not share codec
   * objects.
   */
  protected void addOutputCodecs(GraphModel graph, OutputConfig mapper) {
    super.addOutputCodecs(graph, mapper);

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

  /**
   * Holds fifteen registrations, one for each in registerSerializerFactories and in the same
   * order. The last four receive this serializer.
   */
  private void registerDeserializerFactories() {
    // The same codec types are registered as serializer factories in registerSerializerFactories.
    super.addDeserializerFactory(new LabelCodec());
    super.addDeserializerFactory(new ShapeNodeReader());
    super.addDeserializerFactory(new ImageNodeReader());

    super.addDeserializerFactory(new FolderNodeReader());
    super.addDeserializerFactory(new TableNodeReader());
    super.addDeserializerFactory(new GenericNodeReader());
    super.addDeserializerFactory(new PolylineEdgeReader());
    super.addDeserializerFactory(new ArcEdgeReader());
    super.addDeserializerFactory(new SimpleStyleReader());

    super.addDeserializerFactory(new NodeStyleCodec());
    super.addDeserializerFactory(new EdgeStyleCodec());

    super.addDeserializerFactory(new SplineEdgeReader(this));
    super.addDeserializerFactory(new BezierEdgeReader(this));
    super.addDeserializerFactory(new EdgeLabelReader(this));

    super.addDeserializerFactory(new NodePortDeserializer(this));
  }

  /**
   * The calls use super., so they reach GraphMLHandler's implementation even if a subclass
   * overrides addSerializerFactory.
   */
  private void registerSerializerFactories() {
    super.addSerializerFactory(new LabelCodec());

    super.addSerializerFactory(new ShapeNodeWriter());
    super.addSerializerFactory(new ImageNodeWriter());
    super.addSerializerFactory(new FolderNodeWriter());
    super.addSerializerFactory(new TableNodeWriter());
    super.addSerializerFactory(new GenericNodeWriter());

    super.addSerializerFactory(new PolylineEdgeWriter());
    super.addSerializerFactory(new ArcEdgeWriter());
    super.addSerializerFactory(new SimpleStyleWriter());

    super.addSerializerFactory(new NodeStyleCodec());

    super.addSerializerFactory(new EdgeStyleCodec());

    super.addSerializerFactory(new SplineEdgeWriter(this));
    super.addSerializerFactory(new BezierEdgeWriter(this));
    super.addSerializerFactory(new EdgeLabelWriter(this));
    super.addSerializerFactory(new NodePortSerializer(this));
  }

  protected void addInputTypeMappings(GraphModel graph, InputConfig registry) {
    super.addInputTypeMappings(graph, registry);

    // Input maps seven types; graphElementCodecClass shares its cache field with addTypeMappings.
    registry.mapType(keyMapClass == null ?
            (keyMapClass = loadClass("u.P.u.P.KeyMap")) :
            keyMapClass, new DataMapping(null));
    // KeyMap is mapped with a null argument, but the five mappings from here on receive this
    // serializer.
    registry.mapType(dataValueReaderClass == null ?
            (dataValueReaderClass = loadClass("u.P.u.P.DataValueReader")) :
            dataValueReaderClass, new DataMapMapping(this));
    registry.mapType(idMapClass == null ?
            (idMapClass = loadClass("u.P.u.P.IdMap")) :
            idMapClass, new EdgeMapMapping(this));
    registry.mapType(userDataReaderClass == null ?
            (userDataReaderClass = loadClass("u.P.u.P.UserDataReader")) :
            userDataReaderClass, new PortMapping(this));
    registry.mapType(nodeIdMapClass == null ?
            (nodeIdMapClass = loadClass("u.P.u.P.NodeIdMap")) :
            nodeIdMapClass, new NodeMapMapping(this));
    registry.mapType(labelDataCallbackClass == null ?
            (labelDataCallbackClass = loadClass("u.P.u.P.LabelDataCallback")) :
            labelDataCallbackClass, new PortCallbackMapping(this));
    registry.mapType(graphElementCodecClass == null ?
            (graphElementCodecClass = loadClass("u.P.u.GraphElementCodec")) :
            graphElementCodecClass, new GraphMapping(null));
  }

  protected void addEdgeMappings(GraphModel graph, OutputConfig mapper) {
    super.addEdgeMappings(graph, mapper);
    // The handler is appended after any edge handlers that super.addEdgeMappings already put in
    // the list.
    mapper.getEdgeHandlers().add(new EdgeWriteHandler(this));

    mapper.mapType(idProviderClass == null ?
            (idProviderClass = loadClass("u.P.u.n.IdProvider")) :
            idProviderClass, new GraphElementMapping());
  }

  protected void addInputEdgeMappings(GraphModel graph, InputConfig registry) {
    super.addInputEdgeMappings(graph, registry);

    registry.getEdgeHandlers().add(new EdgeReadHandler(this));
  }

  protected GraphBuilder createGraphBuilder(InputConfig registry, GraphModel graph) {
    // This uses the same NodeFactory test as createRealizerMapping. For example, a Graph with a
    // factory gets FactoryGraphBuilder, a Graph without one gets DefaultGraphBuilder, and any
    // other model gets the superclass builder.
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
    // Because each addition goes to the front, the final order is the reverse of these calls.
    // EnumDataSerializer ends up first and ModelDataSerializer last, and in the plugin list
    // GraphPluginSerializer ends up first. An override that calls super and then adds a serializer
    // puts it ahead of all of these.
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

    // This runs after super.configureOutput, so it is the last value set for this key.
    mapper.setProperty("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS",
             Boolean.TRUE);
  }

  protected void configureInput(GraphModel graph, InputConfig registry) {
    super.configureInput(graph, registry);

    // All three flags are set to TRUE after the superclass configuration has run.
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
    // A null serializer is rejected before the list is touched.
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
    // The list is compared with equals, so only the first matching entry is removed. Nothing
    // happens if the serializer is absent. Because adding does not check for duplicates, a
    // serializer added twice needs two removals.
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
   * These static class caches are shared by every instance and filled lazily by the ternaries
   * above.
   */
  static Class groupHierarchyClass;
  static Class keyWriterClass;
  static Class graphElementCodecClass;
  static Class handlerClass;
  static Class mapperClass;
  static Class keyMapClass;
  static Class dataValueReaderClass;
  static Class idMapClass;
  static Class userDataReaderClass;
  static Class nodeIdMapClass;
  static Class labelDataCallbackClass;
  static Class idProviderClass;
  static Class codecClass;

  /**
   * The checked ClassNotFoundException is turned into a NoClassDefFoundError, so callers inside
   * expressions need no throws clause. Class.forName also initializes the loaded class.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Returns the live list, not a copy, so callers see entries newest first and any change they
   * make affects this serializer.
   */
  static List getSerializers(GraphMLSerializer serializer) {
    return serializer.serializers;
  }

  static List getPluginSerializers(GraphMLSerializer serializer) {
    return serializer.pluginSerializers;
  }

}
