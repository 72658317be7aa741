package graphml.serial;

import u.P.u.ElementKind;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationHook;

class GraphSerializerHook implements SerializationHook {
  private final GraphMLSerializer owner;

  GraphSerializerHook(GraphMLSerializer owner) {
    this.owner = owner;
  }

  public void apply(SerializationContext context) {
    // The uW class is loaded once and cached in GraphMLSerializer.nodeRealizerClass. The fallback
    // node mapping is added only when the context already maps that class.
    if (context.getMappings().get(GraphMLSerializer.nodeRealizerClass == null ?
            (GraphMLSerializer.nodeRealizerClass = GraphMLSerializer.loadClass("u.P.u.P.KeyWriter")) :
            GraphMLSerializer.nodeRealizerClass) !=
            null) {
      // a uW mapping is present: add a fallback node mapping
      context.addMapping(new FallbackNodeMapping(null),
              ElementKind.NODE);
    }
  }

}
