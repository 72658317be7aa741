/*
 * Writes NodeBase views as ShapeNode elements. writeNode writes only attributes and children, not
 * the enclosing element, so other writers can reuse it inside an element of their own.
 */
package graphml.serial;

import app.graph.geom.Geometry;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * Writes NodeBase views as ShapeNode elements.
 */
class ShapeNodeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        // The class must be exactly NodeBase; subclasses are not handled by this factory.
        if (context.getValue() != null && context.getValue().getClass() == NodeBase.class) {
            context.getWriter().startElement("ShapeNode");
            writeNode((Node2) context.getValue(), context);
            context.getWriter().endElement();
            context.setHandled(true);
        }
    }

    /** Writes the geometry, style, shape, shadow, raised flag, font and labels of a view. */
    static void writeNode(Node2 node, WriteContext context) throws SerializationException {
        XmlWriter w = context.getWriter();
        SerializationContext s = context.getTarget();
        w.write("geometry", s.encode(node.getRectangle()));
        w.write("fill", s.encode(node.getFillColor()));
        w.write("fill2", s.encode(node.getGradientColor()));
        w.write("line", s.encode(node.getLineColor()));
        w.write("textColor", s.encode(node.getTextColor()));
        w.write("stroke", s.encode(node.getLineStroke()));
        // Transparency is written only when set, and the reader treats a missing attribute as
        // false.
        if (node.isTransparent()) {
            w.write("transparent", "true");
        }
        if (node instanceof NodeBase) {
            NodeBase b = (NodeBase) node;
            // The shape code is written as a plain byte number so that readNode can parse it back
            // with Byte.parseByte.
            w.write("shape", Byte.toString(b.getShape()));
            w.write("shadow", s.encode(b.getShadowColor()));
            // A zero shadow offset is left out, and the reader then keeps the view's existing
            // offset.
            if (b.getShadowOffsetX() != 0 || b.getShadowOffsetY() != 0) {
                w.write("shadowOffset", s.encode(new Geometry(b.getShadowOffsetX(), b.getShadowOffsetY())));
            }
            // The raised flag is written only for borders that are not raised, because the reader
            // defaults to raised.
            if (!b.isRaisedBorder()) {
                new RaisedFlagSerializer(w).applyOnce(null, null, null);
            }
        }
        // A null font is skipped; the font and labels are written by whatever factory the context
        // finds for their types.
        if (node.getFont() != null) {
            s.serialize(node.getFont(), w);
        }
        for (int i = 0; i < node.getLabelCount(); i++) {
            s.serialize(node.getLabel(i), w);
        }
    }
}
