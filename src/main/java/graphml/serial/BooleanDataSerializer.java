/*
 * Data serializer for Boolean values, tagged "boolean", written as the value's text.
 */
package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;
import u.P.u.n.XmlWriter;

/**
 * Booleans, as "true" or "false".
 */
class BooleanDataSerializer extends DataSerializer {
    protected String getType() {
        return "boolean";
    }

    protected boolean accepts(Object value) {
        return value instanceof Boolean;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) {
        writer.writeText(value.toString());
    }

    protected Object read(DeserializationContext context, Element element) {
        // Boolean.valueOf gives true only for "true" in any case; any other text, including empty,
        // reads as false.
        return Boolean.valueOf(element.getTextContent());
    }
}
