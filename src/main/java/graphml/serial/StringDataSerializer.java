/*
 * Writes String data values as element text under the type name "string", and reads back the
 * element's whole text content.
 */
package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;
import u.P.u.n.XmlWriter;

/**
 * Strings, as text.
 */
class StringDataSerializer extends DataSerializer {
    protected String getType() {
        return "string";
    }

    protected boolean accepts(Object value) {
        return value instanceof String;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) {
        writer.writeText((String) value);
    }

    protected Object read(DeserializationContext context, Element element) {
        return element.getTextContent();
    }
}
