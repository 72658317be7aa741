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
    // The KeyWriter class is loaded once and cached in GraphMLSerializer.keyWriterClass. The fallback
    // node mapping is added only when the context already maps that class.
    if (context.getMappings().get(GraphMLSerializer.keyWriterClass == null ?
            (GraphMLSerializer.keyWriterClass = GraphMLSerializer.loadClass("u.P.u.P.KeyWriter")) :
            GraphMLSerializer.keyWriterClass) !=
            null) {
      // a KeyWriter mapping is present: add a fallback node mapping
      context.addMapping(new DataKeyWriter(null),
              ElementKind.NODE);
    }
  }

}
