package u.P.u.input;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import u.P.u.Codec;
import u.P.u.ElementKind;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyMap;
import u.P.u.GraphElementCodec;
import u.model.GraphModel;

/**
 * One read of a document into a graph: its set-up, the builder and the value factories. It reads
 * values itself by asking the factories in order.
 */
public class DeserializationContext extends InputConfig implements DeserializerFactory {
    private final GraphMLHandler handler;
    private final GraphModel graph;
    private final List<DeserializerFactory> factories;
    private GraphBuilder builder;

    public DeserializationContext(GraphMLHandler handler, GraphModel graph, List<DeserializerFactory> factories) {
        this.handler = handler;
        this.graph = graph;
        this.factories = factories;
    }

    public GraphMLHandler getHandler() {
        return handler;
    }

    public GraphModel getGraph() {
        return graph;
    }

    public GraphBuilder getBuilder() {
        return builder;
    }

    /** The mapping registered for type, or null. */
    public Object lookup(Class type) {
        return mappings.get(type);
    }

    /** The key element a data element refers to, or null. */
    public Element getKey(Element data) {
        return ((KeyMap) lookup(KeyMap.class)).getKey(data.getAttribute("key"));
    }

    /**
     * The value of the first factory that reads node as a type; null if none does and unknown
     * values are ignored.
     */
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        for (DeserializerFactory f : factories) {
            Object value = f.deserialize(context, node, type);
            if (type.isInstance(value)) {
                return value;
            }
        }
        if (isSet("IGNORE_UNKNOWN_REALIZERS")) {
            return null;
        }
        throw new DeserializationException("Unknown element " + node.getNodeName());
    }

    /** The value of the type read from text by the first codec of that type; null for no text. */
    public Object decode(String text, Class type) throws DeserializationException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (Codec c : codecs) {
            if (type.isAssignableFrom(c.getType())) {
                try {
                    return c.decode(text);
                } catch (IOException | RuntimeException ex) {
                    throw new DeserializationException("Bad value \"" + text + "\": " + ex);
                }
            }
        }
        throw new DeserializationException("No codec for " + type.getName());
    }

    /** The child elements of node in order. */
    public static List<Element> elements(Node node) {
        List<Element> list = new ArrayList<>();
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                list.add((Element) c);
            }
        }
        return list;
    }

    /** Gives each child element of element to the handlers (for edges also the edge handlers) that accept it. */
    public void handleChildren(Element element, ElementKind kind, Object item) throws DeserializationException {
        List<InputHandler> all = new ArrayList<>(handlers);
        if (kind == ElementKind.EDGE) {
            all.addAll(edgeHandlers);
        }
        for (Element child : elements(element)) {
            for (InputHandler h : all) {
                if (h.accepts(this, child, kind)) {
                    h.handle(this, child, item);
                }
            }
        }
    }

    /**
     * Reads the keys and the graph of the document, then finishes the handlers; their errors are
     * ignored when postprocessor errors are.
     */
    public void read(InputStream in, GraphBuilder builder) throws DeserializationException {
        this.builder = builder;
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder parser = f.newDocumentBuilder();
            parser.setErrorHandler(new DefaultHandler());
            root = parser.parse(in).getDocumentElement();
        } catch (SAXException | ParserConfigurationException | IOException ex) {
            throw new DeserializationException("Malformed GraphML: " + ex.getMessage());
        }
        for (Element e : elements(root)) {
            if ("key".equals(e.getLocalName())) {
                ((KeyMap) lookup(KeyMap.class)).addKey(e);
            } else if ("graph".equals(e.getLocalName())) {
                ((GraphElementCodec) lookup(GraphElementCodec.class)).read(this, e, null);
            }
        }
        List<InputHandler> all = new ArrayList<>(handlers);
        all.addAll(edgeHandlers);
        for (InputHandler h : all) {
            try {
                h.finish(this);
            } catch (DeserializationException ex) {
                if (!isSet("IGNORE_POSTPROCESSOR_ERRORS")) {
                    throw ex;
                }
            }
            if (h instanceof DataHandler && ((DataHandler) h).required && !((DataHandler) h).seen) {
                throw new DeserializationException("No data for " + h.getClass().getName());
            }
        }
    }
}
