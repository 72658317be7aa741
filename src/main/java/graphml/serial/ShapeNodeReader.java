/*
 * Reads ShapeNode elements into new NodeBase views. readNode does the work shared by all views:
 * geometry, colours, stroke and transparency from attributes, then the NodeBase-only shape, shadow
 * and raised flag, then fonts, ports and group children from child elements through the
 * deserializer factories.
 */
package graphml.serial;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.geom.Geometry;
import app.graph.view.GroupNode;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import app.graph.view.NodeFont;
import app.graph.view.Port;
import app.graph.view.StrokeStyles;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads ShapeNode elements as NodeBase views.
 */
class ShapeNodeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"ShapeNode".equals(node.getLocalName())) {
            return null;
        }
        NodeBase n = new NodeBase();
        readNode(n, (Element) node, context);
        return n;
    }

    /** Reads what ShapeNodeWriter.writeNode writes; child views of a group go to the group. */
    static void readNode(Node2 node, Element e, DeserializationContext c) throws DeserializationException {
        // Geometry and stroke are set only when they decode to non-null, so missing ones keep the
        // view's current values; the colours are set to whatever decode returns.
        Rectangle2D r = (Rectangle2D) c.decode(e.getAttribute("geometry"), Rectangle2D.class);
        if (r != null) {
            node.setFrame(r);
        }
        node.setFillColor((Color) c.decode(e.getAttribute("fill"), Color.class));
        node.setGradientColor((Color) c.decode(e.getAttribute("fill2"), Color.class));
        node.setLineColor((Color) c.decode(e.getAttribute("line"), Color.class));
        node.setTextColor((Color) c.decode(e.getAttribute("textColor"), Color.class));
        StrokeStyles stroke = (StrokeStyles) c.decode(e.getAttribute("stroke"), java.awt.BasicStroke.class);
        if (stroke != null) {
            node.setLineStroke(stroke);
        }
        // Transparency holds only for the exact text "true".
        node.setTransparent("true".equals(e.getAttribute("transparent")));
        if (node instanceof NodeBase) {
            NodeBase b = (NodeBase) node;
            // An empty shape attribute keeps the current shape; otherwise the text must parse as a
            // byte, the way ShapeNodeWriter writes it.
            if (!e.getAttribute("shape").isEmpty()) {
                b.setShape(Byte.parseByte(e.getAttribute("shape")));
            }
            b.setShadowColor((Color) c.decode(e.getAttribute("shadow"), Color.class));
            Geometry offset = (Geometry) c.decode(e.getAttribute("shadowOffset"), Geometry.class);
            // Without a shadowOffset attribute the offset is left as it was, which matches a
            // writer that omits a zero offset.
            if (offset != null) {
                b.setShadowOffset(offset.x, offset.y);
            }
            // Raised is the default: only the exact text "false" clears it, so a missing attribute
            // reads as raised.
            b.setRaisedBorder(!"false".equals(e.getAttribute("raised")));
        }
        // Each child is deserialized in order. Child views are added only when this view is a
        // GroupNode, and any other result that is not a font or a port is dropped.
        for (Element child : DeserializationContext.elements(e)) {
            Object v = c.deserialize(c, child, Object.class);
            if (v instanceof NodeFont) {
                node.setFont((NodeFont) v);
            } else if (v instanceof Port) {
                node.addPort((Port) v);
            } else if (v instanceof Node2 && node instanceof GroupNode) {
                ((GroupNode) node).addChild((Node2) v);
            }
        }
    }
}
