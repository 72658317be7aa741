package u.P.u.n;

import javax.xml.XMLConstants;

import org.w3c.dom.Element;

import graph.io.style.AttributeWriter;
import u.P.u.GraphMLHandler;

/**
 * Writes attributes, elements and text into a DOM element. After declareNamespace the attributes
 * go into that namespace until finish. A Serializer of graph.io.style writes through it too.
 */
public class XmlWriter implements AttributeWriter {
    private Element current;
    private String prefix, uri;

    public XmlWriter(Element element) {
        current = element;
    }

    public void declareNamespace(String prefix, String uri) {
        current.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, uri);
        this.prefix = prefix;
        this.uri = uri;
    }

    /** Writes an attribute; a null value writes nothing. */
    public void writeAttribute(String name, String value) {
        if (value != null && prefix == null) {
            current.setAttribute(name, value);
        } else if (value != null) {
            current.setAttributeNS(uri, prefix + ":" + name, value);
        }
    }

    public void writeAttribute(String name, double value) {
        writeAttribute(name, Double.toString(value));
    }

    public void writeAttribute(String name, int value) {
        writeAttribute(name, Integer.toString(value));
    }

    public void writeAttribute(String name, boolean value) {
        writeAttribute(name, Boolean.toString(value));
    }

    public void writeStringAttribute(String name, String value) {
        writeAttribute(name, value);
    }

    public void write(String name, String value) {
        writeAttribute(name, value);
    }

    public void write(String name, int value) {
        writeAttribute(name, Integer.toString(value));
    }

    public void write(String name, float value) {
        writeAttribute(name, Float.toString(value));
    }

    /** Opens a child element; the following writes go into it. */
    public void startElement(String name) {
        current = (Element) current.appendChild(current.getOwnerDocument().createElementNS(GraphMLHandler.NS, name));
    }

    public void endElement() {
        current = (Element) current.getParentNode();
    }

    public void writeText(String text) {
        current.appendChild(current.getOwnerDocument().createTextNode(text));
    }

    /** Ends the namespace of declareNamespace. */
    public void finish() {
        prefix = uri = null;
    }
}
