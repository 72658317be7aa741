/*
 * Writes any value in one of three forms, trying them in order: a plugin reference, a
 * codec-encoded string, or a nested element from the serializer factories. Reading chooses the
 * form by which of the plugin and class attributes is set. The plugin serializers come from the
 * GraphMLSerializer that is the context's handler, and reading searches the same list by name.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import u.P.u.Codec;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * Values of the graph model, for any value the other data serializers leave: references to graph
 * items by the plugin serializers, values of a codec's type with their class, and anything else
 * by the serializer factories.
 */
class ModelDataSerializer extends DataSerializer {
    protected String getType() {
        return "model";
    }

    protected boolean accepts(Object value) {
        return true;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        for (Object o : GraphMLSerializer.getPluginSerializers((GraphMLSerializer) context.getHandler())) {
            PluginSerializer p = (PluginSerializer) o;
            // The first plugin that accepts the value wins, and its name is stored so that reading
            // finds the same plugin.
            if (p.accepts(context, value)) {
                writer.write("plugin", p.getName());
                writer.writeText(p.write(context, value));
                return;
            }
        }
        // A value with a codec is stored as text, with the codec's type name in the class
        // attribute. Reading loads that name with Class.forName before decoding.
        Codec c = context.getCodec(value);
        if (c != null) {
            writer.write("class", c.getType().getName());
            writer.writeText(context.encode(value));
        } else {
            context.serialize(value, writer);
        }
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        String plugin = element.getAttribute("plugin"), type = element.getAttribute("class");
        // plugin is checked before class, matching the order write uses. An unknown plugin name
        // stops the read.
        if (!plugin.isEmpty()) {
            for (Object o : GraphMLSerializer.getPluginSerializers((GraphMLSerializer) context.getHandler())) {
                if (((PluginSerializer) o).getName().equals(plugin)) {
                    return ((PluginSerializer) o).read(context, element.getTextContent());
                }
            }
            throw new DeserializationException("Unknown plugin " + plugin);
        }
        if (!type.isEmpty()) {
            try {
                return context.decode(element.getTextContent(), Class.forName(type));
            } catch (ClassNotFoundException ex) {
                throw new DeserializationException("Unknown class " + type);
            }
        }
        // Without either attribute, the value is the first child element. first starts as the
        // element itself, and the visitor stores the first Element child and returns false to
        // stop. If no child is an element, the element itself is deserialized.
        Node[] first = {element};
        visitChildren(element, n -> {
            if (n instanceof Element) {
                first[0] = n;
            }
            return first[0] == element;
        });
        return context.deserialize(context, first[0], Object.class);
    }

    /** Visits the children of node in order while the visitor returns true. */
    static void visitChildren(Node node, NodeVisitor visitor) {
        // The node on which the visitor returns false has still been visited; only the siblings
        // after it are skipped.
        for (Node n = node.getFirstChild(); n != null && visitor.visit(n); n = n.getNextSibling()) {
        }
    }
}
