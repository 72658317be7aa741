/*
 * Writes each map entry as two item elements, key then value. It reads them back pairwise into a
 * LinkedHashMap, so the document order of the entries is kept.
 */
package graphml.serial;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import u.P.u.P.DataValueReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * Maps, as item elements alternating key and value, each written by the data serializers.
 */
class MapDataSerializer extends DataSerializer {
    protected String getType() {
        return "map";
    }

    protected boolean accepts(Object value) {
        return value instanceof Map;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            ListDataSerializer.writeItem(context, e.getKey(), writer);
            ListDataSerializer.writeItem(context, e.getValue(), writer);
        }
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        Map<Object, Object> map = new LinkedHashMap<>();
        DataValueReader values = (DataValueReader) context.lookup(DataValueReader.class);
        List<Element> items = DeserializationContext.elements(element);
        // Items are taken in pairs from index 0, and an odd last item has no value and is passed
        // over. For example, five items give the entries (0,1) and (2,3).
        for (int i = 0; i + 1 < items.size(); i += 2) {
            // A key read twice keeps the later value.
            map.put(values.read(context, items.get(i)), values.read(context, items.get(i + 1)));
        }
        return map;
    }
}
