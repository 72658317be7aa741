/*
 * Writes a list as one item element per entry, each holding the entry written by writeValue. It
 * reads the list back into an ArrayList in document order by passing each child element to the
 * context's DataValueReader. MapDataSerializer shares writeItem for its keys and values.
 */
package graphml.serial;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import u.P.u.P.DataValueReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * Lists, as an item element per element, each written by the data serializers.
 */
class ListDataSerializer extends DataSerializer {
    protected String getType() {
        return "list";
    }

    protected boolean accepts(Object value) {
        return value instanceof List;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        for (Object o : (List) value) {
            writeItem(context, o, writer);
        }
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        List<Object> list = new ArrayList<>();
        // An element with no child elements gives an empty list.
        for (Element e : DeserializationContext.elements(element)) {
            list.add(((DataValueReader) context.lookup(DataValueReader.class)).read(context, e));
        }
        return list;
    }

    /**
     * Each call opens and closes exactly one item element, so the reader sees one child element
     * per value.
     */
    static void writeItem(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        writer.startElement("item");
        writeValue(context, value, writer);
        writer.endElement();
    }
}
