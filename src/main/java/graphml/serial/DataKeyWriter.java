/*
 * Writes one data key per graph item. Inside it goes a "value" element for every data map of the
 * graph that holds a value for the item. DataInput reads these elements back.
 */
package graphml.serial;

import java.util.Map;

import org.w3c.dom.Element;

import app.graph.model.EditorMap;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * The data key: writes the values the graph's data maps hold for each item, by the data
 * serializers.
 */
class DataKeyWriter implements KeyWriter {
    DataKeyWriter(GraphMLSerializer owner) {
    }

    public void declare(Element key) {
        // DataMapping.isData checks this key type when reading, which is how DataInput recognises
        // these data elements.
        key.setAttribute(GraphMLHandler.KEY_TYPE, "data");
    }

    public void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException {
        for (Map.Entry<String, EditorMap> m : context.getGraph().getDataMaps().entrySet()) {
            // A map with no entry for the item writes no element, so items are not padded with
            // empty values.
            Object value = m.getValue().get(item);
            if (value != null) {
                writer.startElement("value");
                writer.write("name", m.getKey());
                // Adds the type attribute and the content of the first serializer that accepts the
                // value; a value no serializer takes throws.
                DataSerializer.writeValue(context, value, writer);
                writer.endElement();
            }
        }
    }
}
