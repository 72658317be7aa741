/*
 * Data serializer for Color values, tagged "color". It leaves the text form to the context in both
 * directions.
 */
package graphml.serial;

import java.awt.Color;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * Colours, as the colour codec writes them.
 */
class ColorDataSerializer extends DataSerializer {
    protected String getType() {
        return "color";
    }

    protected boolean accepts(Object value) {
        return value instanceof Color;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        // The element text is whatever the context's encoding of this value gives.
        writer.writeText(context.encode(value));
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        // Decoding asks the context explicitly for Color.class, since the text alone does not name
        // its type.
        return context.decode(element.getTextContent(), Color.class);
    }
}
