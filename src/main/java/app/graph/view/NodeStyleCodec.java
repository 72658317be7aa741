/*
 * Writes each NodeFont value as a NodeFont element whose font attribute is the target's encoding
 * of the font, and marks the context handled; other values are left untouched. Reading decodes
 * that attribute as a Font and wraps it back into a NodeFont.
 */
package app.graph.view;

import java.awt.Font;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes the label fonts of node views as NodeFont elements and reads them back.
 */
public class NodeStyleCodec implements SerializerFactory, DeserializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof NodeFont) {
            context.getWriter().startElement("NodeFont");
            context.getWriter().write("font", context.getTarget().encode(context.getValue()));
            context.getWriter().endElement();
            context.setHandled(true);
        }
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        // Any other element name yields null.
        if (!"NodeFont".equals(node.getLocalName())) {
            return null;
        }
        Font f = (Font) context.decode(((Element) node).getAttribute("font"), Font.class);
        // Only the name, style and size survive the rebuild, because NodeFont's constructor takes
        // nothing else.
        return new NodeFont(f.getName(), f.getStyle(), f.getSize());
    }
}
