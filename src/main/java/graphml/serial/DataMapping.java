package graphml.serial;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

import u.P.u.GraphMLHandler;
import u.P.u.P.KeyMap;
import u.P.u.input.DeserializationContext;

/**
 * The keys of the document being read, by id.
 */
class DataMapping implements KeyMap {
    private final Map<String, Element> keys = new HashMap<>();

    DataMapping(GraphMLSerializer owner) {
    }

    public void addKey(Element key) {
        keys.put(key.getAttribute("id"), key);
    }

    public Element getKey(String id) {
        return keys.get(id);
    }

    /** Whether element is a data element whose key has the given key type. */
    static boolean isData(DeserializationContext context, Element element, String type) {
        Element key = "data".equals(element.getLocalName()) ? context.getKey(element) : null;
        return key != null && type.equals(key.getAttribute(GraphMLHandler.KEY_TYPE));
    }
}
