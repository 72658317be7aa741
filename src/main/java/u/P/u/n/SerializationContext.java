package u.P.u.n;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import u.P.u.Codec;
import u.P.u.ElementKind;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.GraphElementCodec;
import u.model.GraphModel;

/**
 * One write of a graph: its set-up, the keys the hooks add and the document being built.
 */
public class SerializationContext extends OutputConfig {
    private final GraphMLHandler handler;
    private final GraphModel graph;
    private final List<SerializerFactory> factories;
    private final Document document;
    /** The keys: mapping i is written for elements of kind i under the id "d" + i. */
    private final List<KeyWriter> keyMappings = new ArrayList<>();
    private final List<ElementKind> keyKinds = new ArrayList<>();
    private Object item;

    public SerializationContext(GraphMLHandler handler, GraphModel graph, List<SerializerFactory> factories)
            throws SerializationException {
        this.handler = handler;
        this.graph = graph;
        this.factories = factories;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException ex) {
            throw new SerializationException(ex.getMessage());
        }
    }

    public GraphMLHandler getHandler() {
        return handler;
    }

    public GraphModel getGraph() {
        return graph;
    }

    /** The node, edge or port whose data is being written. */
    public Object getItem() {
        return item;
    }

    /** The type mappings, live. */
    public Map<Class, Object> getMappings() {
        return mappings;
    }

    /** Adds a key written for every element of the kind. */
    public void addMapping(KeyWriter mapping, ElementKind kind) {
        keyMappings.add(mapping);
        keyKinds.add(kind);
    }

    /** The id the element mapping gives item. */
    public String getId(Object item) {
        return ((IdProvider) mappings.get(IdProvider.class)).getId(item);
    }

    /** The text of value by the codec of its type; null for null. */
    public String encode(Object value) throws SerializationException {
        if (value == null) {
            return null;
        }
        Codec c = getCodec(value);
        if (c == null) {
            throw new SerializationException("No codec for " + value.getClass().getName());
        }
        try {
            return c.encode(value, c.getType());
        } catch (IOException ex) {
            throw new SerializationException(ex.getMessage());
        }
    }

    public Element createElement(Element parent, String name) {
        return (Element) parent.appendChild(document.createElementNS(GraphMLHandler.NS, name));
    }

    /**
     * Writes value by the first serializer factory that handles it; false if none does and unknown
     * values are ignored.
     */
    public boolean serialize(Object value, XmlWriter writer) throws SerializationException {
        WriteContext context = new WriteContext(this, value, writer);
        for (SerializerFactory f : factories) {
            f.write(context);
            if (context.isHandled()) {
                return true;
            }
        }
        if (isSet("IGNORE_UNKNOWN_REALIZERS")) {
            return false;
        }
        throw new SerializationException("No serializer for " + value.getClass().getName());
    }

    /** Writes the data of item for every key of the kind into element. */
    public void writeData(ElementKind kind, Object item, Element element) throws SerializationException {
        Object outer = this.item;
        this.item = item;
        for (int i = 0; i < keyKinds.size(); i++) {
            if (keyKinds.get(i) == kind) {
                Element data = createElement(element, "data");
                data.setAttribute("key", "d" + i);
                keyMappings.get(i).write(this, item, new XmlWriter(data));
                if (!data.hasChildNodes() && data.getAttributes().getLength() == 1) {
                    element.removeChild(data);
                }
            }
        }
        this.item = outer;
    }

    /** Runs the hooks, then writes the keys and the graph to out. */
    public void write(OutputStream out) throws SerializationException {
        for (SerializationHook hook : hooks) {
            hook.apply(this);
        }
        for (Object mapping : edgeHandlers) {
            addMapping((KeyWriter) mapping, ElementKind.EDGE);
        }
        Element root = (Element) document.appendChild(document.createElementNS(GraphMLHandler.NS, "graphml"));
        for (int i = 0; i < keyKinds.size(); i++) {
            Element key = createElement(root, "key");
            key.setAttribute("id", "d" + i);
            key.setAttribute("for", keyKinds.get(i).name().toLowerCase());
            keyMappings.get(i).declare(key);
        }
        ((GraphElementCodec) mappings.get(GraphElementCodec.class)).write(this, root, null);
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
        } catch (TransformerException ex) {
            throw new SerializationException(ex.getMessage());
        }
    }
}
