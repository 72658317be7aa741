package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.ElementKind;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializationHook;
import u.P.u.n.XmlWriter;

/**
 * Adds the port keys: the port graphics, which it writes by the serializer factories, and the
 * port user data.
 */
class PortOutput implements SerializationHook, KeyWriter {
    PortOutput(GraphMLSerializer owner) {
    }

    public void apply(SerializationContext context) {
        context.addMapping(this, ElementKind.PORT);
        context.addMapping(new PortUserDataSerializer(), ElementKind.PORT);
    }

    public void declare(Element key) {
        key.setAttribute(GraphMLHandler.KEY_TYPE, "portgraphics");
    }

    public void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException {
        context.serialize(item, writer);
    }
}
